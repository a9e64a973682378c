package evraTix.immBlockPl.lib.imageloader;

import android.view.View;

/**
 * Hears a view's load start, end and errors; override what is needed.
 */
public class BaseViewListener {
    public void onViewAttached(View view) {
    }

    public void onViewDetached(View view) {
    }

    public void onLoadError(String url, String message) {
    }
}
