/*
 * Runs HttpUtil against a local MockWebServer that is started before and shut down after each
 * test. The listener queues either the result text or the failure's code and message. The first
 * test covers asynchronous GETs, a 500 reported through onFailure, the path built from a base and
 * a suffix, and reading a page in a named charset. The second test shows posting, downloading,
 * plain fetching and uploading each failing, with two requests reaching the server in all.
 */
package evraTix.immBlockPl.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpUtilTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Capacity 4 is more than any test fills; add would throw on a full queue rather than block.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);
    private final StringResultListener listener = new StringResultListener() {
        @Override
        public void onSuccess(String result) {
            results.add(result);
        }

        @Override
        public void onFailure(int errorCode, String message) {
            // A failure becomes "<code> <message>", for example "500 Server Error" for the queued
            // 500.
            results.add(errorCode + " " + message);
        }
    };

    @Before
    public void setUp() throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    @Test
    public void getsTextToTheListenerAndReportsTheStatusOfAFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("news"));
        server.enqueue(new MockResponse().setResponseCode(500));
        // The same word is served once as UTF-8 bytes and once as ISO-8859-1 bytes; naming the
        // matching charset reads each back as café.
        server.enqueue(new MockResponse().setBody("caf\u00e9"));
        server.enqueue(new MockResponse().setBody(new okio.Buffer().writeString("caf\u00e9", StandardCharsets.ISO_8859_1)));

        HttpUtil.getAsync(server.url("/news").toString(), listener);
        assertEquals("news", results.poll(10, TimeUnit.SECONDS));
        HttpUtil.getAsyncWithSuffix(server.url("/").toString(), "broken", listener);
        // The 500 response reaches onFailure with its status message.
        assertEquals("500 Server Error", results.poll(10, TimeUnit.SECONDS));
        // The first request is skipped so the second one's path can be checked: base / plus suffix
        // broken gives /broken.
        server.takeRequest();
        assertEquals("/broken", server.takeRequest().getPath());
        assertEquals("caf\u00e9", HttpUtil.fetchTextWithCharset(server.url("/").toString(), "menu", "UTF-8"));
        // A page in another charset than UTF-8 is read in the charset the caller names.
        assertEquals("caf\u00e9", HttpUtil.fetchTextWithCharset(server.url("/").toString(), "menu", "ISO-8859-1"));
    }

    @Test
    public void hiddenHeaderNamesCharsetAndMethodStopPostDownloadAndUpload() throws Exception {
        String base = server.url("/").toString();
        // Two responses are queued and exactly two requests are expected in the end.
        server.enqueue(new MockResponse().setBody("x").setHeader("Content-Type", "application/octet-stream"));
        server.enqueue(new MockResponse().setBody("x"));

        assertThrows(IllegalArgumentException.class, () -> HttpUtil.postFormAsync(base, Map.of("a", "1"), listener));
        assertThrows(IllegalArgumentException.class, () -> HttpUtil.postBody(base, "{}"));
        File target = File.createTempFile("download", ".bin");
        assertThrows(IOException.class, () -> HttpUtil.downloadFile(base, "file.bin", target.getPath()));
        // The failed download leaves the temp file at 0 bytes.
        assertEquals(0, Files.size(target.toPath()));
        assertThrows(UnsupportedEncodingException.class, () -> HttpUtil.fetchText(base, "text"));
        // Upload reports failure by returning null, not by throwing.
        assertNull(HttpUtil.uploadMultipart(base + "upload", target));
        assertEquals(2, server.getRequestCount());
    }
}
