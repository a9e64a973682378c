// Stand-in for the AppLovin MAX native ad view: holds the binder's main view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        View main = binder.mainView;
        if (main.getParent() != null) ((ViewGroup) main.getParent()).removeView(main);
        addView(main);
    }
}
