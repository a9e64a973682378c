package evraTix.immBlockPl.lib.imageloader;

import android.view.View;

/**
 * Hears a view's load start, end and errors; override what is needed.
 */
public class BaseViewListener {
    public void onLoadStart(View view) {
    }

    public void onLoadComplete(View view) {
    }

    public void onLoadError(String url, String message) {
    }
}
