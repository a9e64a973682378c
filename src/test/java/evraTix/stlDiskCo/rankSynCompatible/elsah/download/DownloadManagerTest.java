/*
 * Runs the context-bound DownloadManager against a MockWebServer. A first enqueue saves a ten-byte
 * body into the configured directory, reporting progress once at 10/10 before the ready callback.
 * A second enqueue hits a 404 and reports DownloadFlags.httpError with its key. Callbacks come
 * through the main looper, so awaitEvent idles it while it waits.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.FileListener;
import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.ProgressListener;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Each callback appends one line, and the first assertion compares the whole list, so the
     * order of events matters.
     */
    private final List<String> events = new ArrayList<>();
    private File ready;

    private final FileListener fileListener = new FileListener() {
        @Override
        public void onError(DownloadWorker request, int code, String message) {
            // The key is the name given to enqueue, such as "file" or "gone".
            events.add("error " + code + " " + request.getRequest().getKey());
        }

        @Override
        public void onFileReady(DownloadWorker request, File file) {
            ready = file;
            events.add("ready " + request.getRequest().getKey());
        }
    };

    private final ProgressListener progressListener = (request, done, total) -> events.add(done + "/" + total);

    private void awaitEvent(String last) throws InterruptedException {
        // Waits up to 500 rounds of 10 ms, about five seconds, idling the main looper each round
        // so posted callbacks run. A timeout ends the loop without failing, and the assertions
        // after it catch the miss.
        for (int i = 0; i < 500 && !events.contains(last); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadsWithProgressAndReportsTheErrorCodeOfAFailedOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "downloads");
        DownloadManager manager = DownloadManager.getInstance(context);
        // The config is set before any enqueue so downloaded files go to dir.
        manager.setConfig(new DiskCacheConfigBuilder(context).setDirectory(dir).build());

        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("0123456789"));
            // Responses are served in order: the first request gets the body and the second gets
            // the 404.
            server.enqueue(new MockResponse().setResponseCode(404));
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);

            manager.enqueue(3, "file", server.url("/a.bin").toString(), fileListener, progressListener);
            awaitEvent("ready file");
            // A ten-byte body gives one progress event at 10/10, then the ready callback.
            assertEquals(List.of("10/10", "ready file"), events);
            assertEquals(dir, ready.getParentFile());
            assertEquals("0123456789", new String(Files.readAllBytes(ready.toPath())));

            // No progress listener here, so only the error line is expected.
            manager.enqueue(3, "gone", server.url("/b.bin").toString(), fileListener);
            awaitEvent("error " + DownloadFlags.httpError + " gone");
            assertTrue(events.contains("error " + DownloadFlags.httpError + " gone"));
        }
    }
}
