/*
 * Tests the shared DownloadManager against a local MockWebServer. A byte download hands its body
 * to the listener, and a download whose response never comes ends in an IOException once it is
 * cancelled by its URL. A file download ends in a StringIndexOutOfBoundsException when the name is
 * cut from the URL. A dead server gives an IOException on the first try and again on a retry.
 * Every listener callback lands in one blocking queue, which the test polls with a timeout.
 */
package evraTix.immBlockPl.core.net.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DownloadManagerTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Items come out in arrival order, so each poll checks the next callback. The first test
     * expects no progress item ahead of the body. With room for 16 items, add throws
     * IllegalStateException if the queue fills.
     */
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(16);
    /**
     * Each callback becomes one queue item: the Throwable itself, the progress boxed as an
     * Integer, or the bytes decoded with the platform charset. Assertions can then check by type
     * or by text.
     */
    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onError(Throwable error) {
            results.add(error);
        }

        @Override
        public void onProgress(int progress) {
            results.add(progress);
        }

        @Override
        public void onSuccess(byte[] bytes) {
            results.add(new String(bytes));
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port for each test, and server.url builds URLs that
        // use that port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void downloadsBytesAndCancelsARunningDownload() throws Exception {
        DownloadManager manager = DownloadManager.getInstance();
        server.enqueue(new MockResponse().setBody("payload"));
        // NO_RESPONSE makes the server read the second request and never answer, so that download
        // stays running until it is cancelled.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));

        manager.download(server.url("/a.bin").toString(), null, listener);
        assertEquals("payload", results.poll(10, TimeUnit.SECONDS));

        String slow = server.url("/slow.bin").toString();
        manager.download(slow, null, listener);
        // takeRequest returns recorded requests in order. The first call yields the earlier /a.bin
        // request, and the second waits until /slow.bin has reached the server, so the cancel
        // below hits a download in flight.
        server.takeRequest(10, TimeUnit.SECONDS);
        server.takeRequest(10, TimeUnit.SECONDS);
        // The download is cancelled by the same URL string that started it.
        manager.cancel(slow);
        assertTrue(results.poll(10, TimeUnit.SECONDS) instanceof java.io.IOException);
    }

    @Test
    public void fileDownloadsStopAtTheHiddenSeparatorAndAFailedUrlCanBeTriedAgain() throws Exception {
        DownloadManager manager = DownloadManager.getInstance();
        // The "files" directory is not created here; the check below shows downloadToFile made it
        // even though the file name failed.
        File dir = new File(Files.createTempDirectory("dl").toFile(), "files");
        server.enqueue(new MockResponse().setBody("0123456789"));

        // The file name is cut from the url at a hidden separator: no name, no file, no progress.
        manager.downloadToFile(server.url("/file.bin").toString(), dir.getPath(), listener);
        assertTrue(results.poll(10, TimeUnit.SECONDS) instanceof StringIndexOutOfBoundsException);
        assertTrue(dir.isDirectory());

        // This server is started only to get a real port and then shut down, so a connection to
        // deadUrl fails with an IOException.
        MockWebServer stopped = new MockWebServer();
        stopped.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        String deadUrl = stopped.url("/file.bin").toString();
        stopped.shutdown();
        manager.downloadToFile(deadUrl, dir.getPath(), listener);
        assertTrue(results.poll(10, TimeUnit.SECONDS) instanceof java.io.IOException);
        // The same URL tried a second time fails again with its own IOException, so a failed URL
        // is not left blocking later attempts.
        manager.downloadToFile(deadUrl, dir.getPath(), listener);
        assertTrue(results.poll(10, TimeUnit.SECONDS) instanceof java.io.IOException);
    }
}
