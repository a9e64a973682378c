/*
 * Abstract base for activity lifecycle callbacks that can show a centred popup over an activity.
 * Most hooks are empty defaults; subclasses must supply commInstantiatedParallel, onInit and
 * messAssignmentHook. showPopup only delegates to commInstantiatedParallel. show inflates the
 * layout, builds a PopupWindow when none is held and keeps it in popupWindow until a click
 * dismisses it, and anchors it to a container view added to the activity on the first show.
 */
package evraTix.immBlockPl.opeCr;

import crypto.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import evraTix.immBlockPl.crypto.DeviceSecurity;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.crypto.ActivityCallback;

import app.resource.ids.ResourceIds;

public abstract class subtypeDri implements ActivityCallback {

    private static final String logTag = "";
    static final int DISPLAY_DURATION_MS = 4000;
    /**
     * Both click listeners set this to null after dismissing, so the next show builds a new
     * window.
     */
    PopupWindow popupWindow;
    /**
     * Added to the activity once and used as the anchor for showAtLocation; it is never removed or
     * reset here.
     */
    RelativeLayout container;

    public native static boolean iotHNnavBSq6xwJchm(boolean flag);

    public static native void rZeiR4bQ();

    public abstract void commInstantiatedParallel(Context context);

    public abstract void onInit(Activity activity);

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityReady(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onTrimMemory(int level) {
    }

    public void onWindowFocusChanged(Activity activity) {
    }

    public void onVisibilityChanged(Context context, boolean visible) {
    }

    public boolean isDeviceSecure(Context context) {
        return DeviceSecurity.isSecure(context);
    }

    /**
     * Only the context is used; the activity argument is ignored.
     */
    public void showPopup(Context context, Activity activity) {
        commInstantiatedParallel(context);
    }

    public abstract void messAssignmentHook(Activity activity, ResultCallback callback);

    public void onDismiss() {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    public void logShown() {
        Logger.logWarn(logTag,
                StringDecoder.decode((byte) -16,
                new byte[]{}, new byte[]{}));
    }

    public void onPostCreate(Activity activity) {

    }

    public void show(Activity activity) {
        Logger.logWarn(logTag,
                StringDecoder.decode(new byte[]{}, (byte) -16,
                new byte[]{}));
        // A null activity is logged as an error and nothing is shown.
        if (activity == null) {
            Logger.logError(logTag,
                    StringDecoder.decode(new byte[]{}, (byte) -16, new byte[]{}));
            return;
        }
        LayoutInflater linflater = activity.getLayoutInflater();

        // A new view is inflated on every call, even when an existing popupWindow is reused and
        // this view is never shown.
        View popupView = linflater.inflate(ResourceIds.LayoutIds.layoutMain, null);
        // Listeners are attached only when the new view will become the window's content, since a
        // reused window keeps its earlier view.
        if (popupWindow == null) {
            ((RelativeLayout) popupView.findViewById(ResourceIds.ViewIds.viewAlt)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check stops a second click, or a click after dismissal, from
                    // dismissing a window that no longer exists.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
            ((Button) popupView.findViewById(ResourceIds.ViewIds.viewMain)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
        }
        // A dismissed popup clears popupWindow while the container stays attached
        if (popupWindow == null) {
            // The true argument makes the window focusable, so it takes input focus from the
            // activity.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // Created only on the first show, so later calls anchor to the same container.
        if (container == null) {
            container = new RelativeLayout(activity);

            activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Outside touches do not dismiss the popup; the two click listeners close it.
        popupWindow.setOutsideTouchable(false);

        // Centred on the container with no offset.
        popupWindow.showAtLocation(container, Gravity.CENTER, 0, 0);
    }
}
