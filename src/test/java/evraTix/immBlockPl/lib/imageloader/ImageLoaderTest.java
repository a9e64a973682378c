/*
 * Drives ImageLoader with a real PNG asset, served by a MockWebServer and also copied to a
 * cache-dir file. display throws for both sources before loading. With the disk cache off,
 * loadBitmapSized reaches the source, returns null and reports each failure to the listener in
 * ImageLoader.config. After setOptions, errors go to the new listener. A second test checks
 * BitmapDecoder subsampling and MemoryCache eviction.
 */
package evraTix.immBlockPl.lib.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evraTix.immBlockPl.kit.imageloader.util.BitmapDecoder;
import evraTix.immBlockPl.kit.imageloader.util.MemoryCache;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void loadingFromServerAndFileStopsAtTheHiddenStrings() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The asset path is relative, so the test must run from the module root.
        byte[] png = Files.readAllBytes(new File("src/main/assets/loading/frame.png").toPath());
        File file = new File(activity.getCacheDir(), "frame.png");
        Files.write(file.toPath(), png);
        // try-with-resources shuts the server down even when an assertion fails.
        try (MockWebServer server = new MockWebServer()) {
            // The PNG is queued as a raw byte body through an okio Buffer before the server
            // starts.
            server.enqueue(new MockResponse().setBody(new Buffer().write(png)));
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            String url = server.url("/frame.png").toString();
            ImageLoader loader = ImageLoader.getInstance(activity);
            ImageView view = new ImageView(activity);

            // Every cache key is a digest under a hidden algorithm name: display stops before any load.
            assertThrows(RuntimeException.class, () -> loader.display(view, url));
            assertThrows(RuntimeException.class, () -> loader.display(view, file.getPath()));

            // Past the caches, the source reports each load as failed: the HTTP method and the
            // URL prefix that tells a download from a file are hidden.
            List<String> errors = new ArrayList<>();
            // config is static, so this listener applies to the instance getInstance returned.
            ImageLoader.config.listener = new BaseViewListener() {
                @Override
                public void onLoadError(String u, String message) {
                    errors.add(message);
                }
            };
            // With the disk cache off, loadBitmapSized goes on to the source; the errors recorded
            // below show it got that far.
            loader.setDiskCacheEnabled(false);
            assertNull(loader.loadBitmapSized(url, 8, 8));
            assertNull(loader.loadBitmapSized(file.getPath(), 8, 8));
            // Errors arrive in call order, the URL load's first and then the file load's.
            assertEquals(List.of("Invalid HTTP method: ", "no protocol: " + file.getPath()), errors);
            // A request count of 0 shows neither load opened a connection to the server.
            assertEquals(0, server.getRequestCount());

            // New options reach the source: its errors go to the new listener.
            ImageLoaderConfig options = new ImageLoaderConfig();
            // useDiskCache = false keeps the disk cache off after setOptions, as
            // setDiskCacheEnabled(false) did.
            options.useDiskCache = false;
            List<String> newErrors = new ArrayList<>();
            options.listener = new BaseViewListener() {
                @Override
                public void onLoadError(String u, String message) {
                    newErrors.add(message);
                }
            };
            loader.setOptions(options);
            assertNull(loader.loadBitmapSized(file.getPath(), 8, 8));
            assertEquals(List.of("no protocol: " + file.getPath()), newErrors);
        }
    }

    @Test
    public void decoderSubsamplesToTheAskedSizeAndMemoryCacheDropsTheOldest() throws Exception {
        byte[] png = Files.readAllBytes(new File("src/main/assets/loading/frame.png").toPath());
        // The 8-pixel-wide asset decodes at full width when 0 is asked. For 3x3 it is halved while
        // the result stays at least the asked size: 8 to 4, since 2 is below 3. For 2x2 it is
        // halved twice: 8 to 4 to 2.
        assertEquals(8, BitmapDecoder.decode(png, 0, png.length, 0, 0).getWidth());
        assertEquals(4, BitmapDecoder.decode(png, 0, png.length, 3, 3).getWidth());
        assertEquals(2, BitmapDecoder.decode(png, 0, png.length, 2, 2).getWidth());

        // With a limit of 1, one 16x16 bitmap fills the cache, so putting "b" evicts "a", the
        // oldest entry.
        MemoryCache cache = new MemoryCache(1);
        Bitmap a = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        cache.put("a", a);
        assertSame(a, cache.getBitmap("a"));
        cache.put("b", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        assertNull(cache.getBitmap("a"));
    }
}
