/*
 * Checks, after layout, whether the icon view and the click overlay overlap on screen. If they do,
 * the overlay is removed from its parent layout. Either way the result is logged.
 */
package app.ads.loader;

import crypto.StringDecoder;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import evraTix.immBlockPl.crypto.Logger;

/**
 * Detaches the clickable overlay if it overlaps the icon.
 */
class OverlapCheckTask implements Runnable {

    /** Owner reference. */
    final MaxNativeAdViewFactory owner;

    /** Icon view. */
    final ImageView view;

    /** Click overlay wrapper. */
    final FrameLayout container;

    /** Parent layout containing the overlay. */
    final RelativeLayout parentLayout;

    /**
     * Creates a new wrapper.
     *
     * @param carrier      owning renderer
     * @param iconView     icon view
     * @param clickOverlay click overlay wrapper
     * @param host         parent layout
     */
    OverlapCheckTask(MaxNativeAdViewFactory carrier, ImageView iconView, FrameLayout clickOverlay, RelativeLayout host) {
        this.owner = carrier;
        this.view = iconView;
        this.container = clickOverlay;
        this.parentLayout = host;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        // Window coordinates put both views in the same frame, whatever their parents are.
        int[] iconCoordinates = new int[2];
        int[] callbackCoordinates = new int[2];
        view.getLocationInWindow(iconCoordinates);
        container.getLocationInWindow(callbackCoordinates);
        // A view not yet laid out has width and height 0, so its rect is empty and cannot
        // intersect.
        Rect iconFrame = new Rect(iconCoordinates[0],
                iconCoordinates[1],
                iconCoordinates[0] + view.getWidth(),
                iconCoordinates[1] + view.getHeight());
        Rect clickableFrame = new Rect(callbackCoordinates[0],
                callbackCoordinates[1],
                callbackCoordinates[0] + container.getWidth(),
                callbackCoordinates[1] + container.getHeight());

        // Rect.intersect counts only overlap of positive area, so edges that merely touch are not
        // removed. It also shrinks iconFrame to the overlap.
        if (iconFrame.intersect(clickableFrame)) {
            // Checking the parent stops a second run from removing the overlay when it is already
            // detached or has moved.
            if (parentLayout instanceof ViewGroup && parentLayout.equals(container.getParent())) {
                parentLayout.removeView(container);
            }
            Logger.logWarn(StringDecoder.decodeWithLeadingKey((byte) 27,
                    new byte[]{},
                    new byte[]{}),
                    StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 27,
                    new byte[]{}));
        } else {
            Logger.logWarn(StringDecoder.decodeWithLeadingKey((byte) 27,
                    new byte[]{},
                    new byte[]{}),
                    StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 27,
                    new byte[]{}));
        }
    }
}
