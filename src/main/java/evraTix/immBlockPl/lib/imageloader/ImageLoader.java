/*
 * Shows bitmaps in views, fetching them through a replaceable BitmapSource and keeping decoded
 * results in a memory cache. getInstance creates one instance lazily, and its static config is
 * shared by every caller and by the DefaultImageSource built from it. The display methods look up
 * the memory cache under a hex digest of the url and apply a hit at once. On a miss they show the
 * loading bitmap and start a tracked BitmapLoadTask. An optional progress bar tagged with the url
 * takes the view's place until removePlaceholder removes it and shows the view again.
 */
package evraTix.immBlockPl.lib.imageloader;

import crypto.StringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.HashSet;
import java.util.Set;

import evraTix.immBlockPl.kit.imageloader.util.BitmapDecoder;
import evraTix.immBlockPl.kit.imageloader.util.BitmapTransformer;
import evraTix.immBlockPl.kit.imageloader.util.MemoryCache;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.crypto.CryptoUtils;

public class ImageLoader {

    private static Context context;
    private static ImageLoader instance;
    public static ImageLoaderConfig config;
    private BitmapSource imageSource;
    private MemoryCache memoryCache;
    /**
     * This holds the tasks started by displayImage so that cancelAll can reach them.
     */
    Set<BitmapLoadTask> loadingTasks;

    private ImageLoader(ImageLoaderConfig config, Context ctx) {
        ImageLoader.config = config;
        imageSource = new DefaultImageSource(ImageLoader.config, ctx);
        memoryCache = new MemoryCache(ImageLoader.config.memoryCacheSizeKb);
        loadingTasks = new HashSet<>();
    }

    private void notifyLoadStart(View view) {
        BaseViewListener listener = config.listener;
        if (listener != null) {
            listener.onLoadStart(view);
        }
    }

    private void displayImage(View view, String url) {
        notifyLoadStart(view);
        String cacheKey = CryptoUtils.digestHex(url);
        Bitmap bitmap = memoryCache.getBitmap(cacheKey);
        
        if (bitmap != null) {
            applyBitmap(view, bitmap);
            notifyLoadComplete(view);
            logDebug(StringDecoder.decode((byte) -28, new byte[]{}, new byte[]{}) + url);
            // On a memory hit the view is finished here, so the placeholder is removed and the
            // view becomes visible again.
            removePlaceholder(view, url);
        } else {
            // Show the loading image while the bitmap is fetched in the background
            applyBitmap(view, config.loadingBitmap);
            BitmapLoadTask loadTask = new BitmapLoadTask(this, view, url);
            loadingTasks.add(loadTask);
            loadTask.execute();
        }
    }

    /**
     * An ImageView gets the bitmap as its content, and any other view gets it as a background
     * drawable.
     */
    final void applyBitmap(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setImageBitmap(bitmap);
        } else {
            view.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }

    /**
     * This does nothing unless usePlaceholder is set. A parent that is not a ViewGroup is skipped,
     * but finally still makes the view visible.
     */
    final void removePlaceholder(View view, String url) {
        if (true == config.usePlaceholder) {
            try {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(parent.findViewWithTag(url));
            } catch (ClassCastException e) {
            } finally {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    // Puts a progress bar tagged with the url in front of the hidden view
    private void showPlaceholder(View view, String url) {
        ProgressBar placeholder = new ProgressBar(view.getContext());
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            // If a view tagged with this url already exists under the parent, no second
            // placeholder is added and loading starts directly.
            if (parent.findViewWithTag(url) != null) {
                displayImage(view, url);
                return;
            }
            // The progress bar is inserted at the view's own index so it stands in the view's
            // place. A view at index 2, for example, moves to index 3 and the placeholder takes
            // index 2.
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (view.equals(parent.getChildAt(i))) {
                    parent.addView(placeholder, i);
                    break;
                }
            }
            placeholder.setTag(url);
            view.setVisibility(View.GONE);
        } catch (ClassCastException e) {
        }
        // When the parent is not a ViewGroup, the placeholder is skipped but the image still
        // loads.
        displayImage(view, url);
    }

    /**
     * Only the first call builds the instance with a default config and records its context. Later
     * calls return that instance and ignore their argument.
     */
    public static synchronized ImageLoader getInstance(Context ctx) {
        if (instance == null) {
            ImageLoaderConfig defaultConfig = new ImageLoaderConfig();
            instance = new ImageLoader(defaultConfig, ctx);
            context = ctx;
        }
        return instance;
    }

    final void logDebug(String message) {
        Logger.logVerbose(message);
    }

    final void notifyLoadComplete(View view) {
        BaseViewListener listener = config.listener;
        if (listener != null) {
            listener.onLoadComplete(view);
        }
    }

    public void displayBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public Bitmap getBitmapFromSource(String key) {
        return imageSource.loadBitmap(key);
    }

    public void setMemoryCacheEnabled(boolean enabled) {
        config.useMemoryCache = enabled;
    }

    public void setSize(int w, int h) {
        config.width = w;
        config.height = h;
    }

    public void cancelAll() {
        for (BitmapLoadTask task : loadingTasks) {
            // Passing true lets running tasks be interrupted. The set is then cleared so that
            // cancelled tasks are not kept.
            task.cancel(true);
        }
        loadingTasks.clear();
    }

    public void setDiskCacheEnabled(boolean enabled) {
        config.useDiskCache = enabled;
    }

    public void putMemoryCache(String key, Bitmap bitmap) {
        memoryCache.put(CryptoUtils.digestHex(key), bitmap);
    }

    public Bitmap getBitmap(String key) {
        // The lookup order is memory cache, then the image source, decoding at the configured
        // size. The result enters the memory cache only when useMemoryCache is set.
        Bitmap bitmap = getCachedBitmap(key);
        if (bitmap == null) {
            byte[] data = imageSource.loadBytes(key);
            if (data != null) {
                bitmap = BitmapDecoder.decode(data, 0, data.length, config.width, config.height);
            }
            if (bitmap != null && true == config.useMemoryCache) {
                putMemoryCache(key, bitmap);
                logDebug(StringDecoder.decode((byte) -28, new byte[]{}, new byte[]{}) + key);
            }
        }
        return bitmap;
    }

    public void setLoadingBitmap(Bitmap placeholder) {
        config.loadingBitmap = placeholder;
    }

    public void setOptions(ImageLoaderConfig options) {
        config = options;
        // A source installed through setImageSource is kept, and only the default source is
        // rebuilt so its disk cache picks up the new config.
        if (imageSource instanceof DefaultImageSource) {
            imageSource = new DefaultImageSource(config, context);
        }
    }

    public void setMemoryCacheSize(int sizeKb) {
        // Only the config value changes here, and the MemoryCache built in the constructor keeps
        // its original size.
        config.memoryCacheSizeKb = sizeKb;
    }

    public void setDiskCacheDir(String dir) {
        // The new directory takes effect only when a new DefaultImageSource is built, for example
        // through setOptions.
        config.cacheDir = dir;
    }

    public Bitmap getCachedBitmap(String key) {
        return memoryCache.getBitmap(CryptoUtils.digestHex(key));
    }

    public Bitmap loadBitmapSized(String key, int w, int h) {
        // This skips the memory cache on both read and write, and decodes at the given size
        // instead of the configured one.
        byte[] data = imageSource.loadBytes(key);
        if (data == null) {
            return null;
        }
        return BitmapDecoder.decode(data, 0, data.length, w, h);
    }

    public void setImageSource(BitmapSource source) {
        imageSource = source;
    }

    public void displayTransformedBitmap(ImageView imageView, Bitmap source, int radius) {
        Bitmap transformed = BitmapTransformer.transform(radius, source);
        imageView.setImageBitmap(transformed);
    }

    public void display(View view, String url) {
        if (true == config.usePlaceholder) {
            showPlaceholder(view, url);
        } else {
            displayImage(view, url);
        }
    }

    public void displayWithPlaceholder(View view, String url, boolean showPlaceholder) {
        // The flag is swapped so that removePlaceholder follows the requested choice during this
        // call. The previous value is restored afterwards.
        boolean originalUsePlaceholder = config.usePlaceholder;
        config.usePlaceholder = showPlaceholder;
        
        if (true == showPlaceholder) {
            showPlaceholder(view, url);
        } else {
            displayImage(view, url);
        }
        
        config.usePlaceholder = originalUsePlaceholder;
    }

    public void displayWithSize(View view, String url, int w, int h) {
        int originalWidth = config.width;
        int originalHeight = config.height;
        
        config.width = w;
        config.height = h;
        display(view, url);
        
        config.width = originalWidth;
        config.height = originalHeight;
    }

    public void displayWithLoadingImage(View view, String url, Bitmap placeholder) {
        Bitmap originalLoadingImage = config.loadingBitmap;
        config.loadingBitmap = placeholder;
        display(view, url);
        config.loadingBitmap = originalLoadingImage;
    }
}
