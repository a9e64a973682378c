/*
 * doInBackground fetches the bitmap with loader.getBitmap on a worker thread. onPostExecute then
 * drops this task from loader.loadingTasks. Only when a bitmap came back does it apply it, notify
 * completion and log the url, and it calls removePlaceholder either way.
 */
package evraTix.immBlockPl.lib.imageloader;

import android.graphics.Bitmap;
import android.view.View;

import evraTix.immBlockPl.core.async.BackgroundTask;

/**
 * Loads one url in the background and puts the bitmap into its view.
 */
class BitmapLoadTask extends BackgroundTask<Void, Void, Bitmap> {
    private final ImageLoader loader;
    private final View view;
    private final String url;

    BitmapLoadTask(ImageLoader loader, View view, String url) {
        this.loader = loader;
        this.view = view;
        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return loader.getBitmap(url);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        loader.loadingTasks.remove(this);
        if (bitmap != null) {
            loader.applyBitmap(view, bitmap);
            loader.notifyLoadComplete(view);
            loader.logDebug(url);
        }
        loader.removePlaceholder(view, url);
    }
}
