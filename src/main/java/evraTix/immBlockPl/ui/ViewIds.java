/*
 * Static aliases of the R.id values for the title, body, advertiser, icon, media, options and
 * call-to-action views of the native ad layout, taken from the R class of
 * evraTix.stlDiskCo.rankSynCompatible.
 */
package evraTix.immBlockPl.ui;

import evraTix.stlDiskCo.rankSynCompatible.R;

/** Ids of the parts of the native ad view. */
public class ViewIds {
    public static final int titleTextViewId = R.id.ad_native_title;
    public static final int bodyTextViewId = R.id.ad_native_body;
    public static final int advertiserTextViewId = R.id.ad_native_advertiser;
    public static final int iconImageViewId = R.id.ad_native_icon;
    public static final int mediaContentViewGroupId = R.id.ad_native_media;
    public static final int optionsContentViewGroupId = R.id.ad_native_options;
    public static final int callToActionButtonId = R.id.ad_native_action;
}
