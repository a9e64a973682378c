package evraTix.immBlockPl;

import evraTix.stlDiskCo.rankSynCompatible.R;

/** Drawables of the ad views. */
public class ImageResIds {
    public static final int cornerIcon = R.drawable.ad_corner_icon;
}
