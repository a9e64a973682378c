/*
 * Tests HttpHelper's static wrappers around HttpURLConnection and HttpRequestManager's downloads
 * against a local MockWebServer. A manager reports progress and results to the engine as
 * iterativeLaser and loopMicroAr calls, which EngineShadows records with session, task, status,
 * message and data in that order. Because downloads finish on other threads, tests wait with
 * awaitCall for a prefix and then match exact strings. Each test launches the activity after
 * starting the server, and shuts the server down only after the activity is destroyed.
 */
package bradeLix.coInnerException.endConstruct;

import evraTix.immBlockPl.billing2.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.google.common.util.concurrent.MoreExecutors;

import okhttp3.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private final MockWebServer server = new MockWebServer();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Binds to loopback on port 0, so the system picks a free port and the tests need no
        // outside network.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        controller = EngineShadows.launch();
        activity = controller.get();
    }

    @After
    public void stop() throws Exception {
        controller.destroy();
        server.shutdown();
    }

    /** Waits for a native call from OkHttp's threads, which run the GL tasks at once in the tests. */
    private static void awaitCall(String prefix) throws InterruptedException {
        // Polls up to 600 times with 25 ms sleeps, about 15 seconds, and holds the list's lock
        // while iterating, as a synchronized list requires.
        for (int i = 0; i < 600; i++) {
            synchronized (EngineShadows.calls) {
                for (String c : EngineShadows.calls) {
                    if (c.startsWith(prefix)) {
                        return;
                    }
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no call " + prefix + " in " + EngineShadows.calls);
    }

    @Test
    public void helperSendsTheRequestAndReadsTheResponse() throws Exception {
        // The custom status line "HTTP/1.1 201 Made" lets the reason phrase be checked separately
        // from the code.
        server.enqueue(new MockResponse().setResponseCode(201).setStatus("HTTP/1.1 201 Made")
                .addHeader("X-Count", "12").addHeader("Set-Cookie", "id=7; Path=/").setBody("pong"));
        HttpURLConnection conn = HttpHelper.openConnection2(server.url("/ping").toString());
        HttpHelper.setTimeouts(conn, 5000, 5000);
        HttpHelper.setRequestMethodSafely(conn, "GET");
        HttpHelper.setHeader(conn, "X-Game", "shell");
        // connect returns 0 on success, and the other test shows it returns 1 for a null
        // connection.
        assertEquals(0, HttpHelper.connect(conn));
        assertEquals(201, HttpHelper.getResponseCode(conn));
        assertEquals("Made", HttpHelper.getResponseMessage(conn));
        // The header lookup ignores case, so "x-count" finds X-Count. getIntHeader parses "12" to
        // 12 and returns 0 for a missing header.
        assertEquals("12", HttpHelper.getHeaderValue(conn, "x-count"));
        assertEquals(12, HttpHelper.getIntHeader(conn, "X-Count"));
        assertEquals(0, HttpHelper.getIntHeader(conn, "X-Missing"));
        assertTrue(HttpHelper.getAllHeaders(conn).contains("Set-Cookie"));
        assertEquals("pong", new String(HttpHelper.readResponseBody(conn), StandardCharsets.UTF_8));
        HttpHelper.disconnectConnection(conn);

        // The recorded request confirms that the method, the path and the custom header actually
        // went out.
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/ping", request.getPath());
        assertEquals("shell", request.getHeader("X-Game"));
    }

    @Test
    public void errorResponseBodyIsStillRead() throws Exception {
        // Even a 404 body is returned by readResponseBody, so callers still get error pages as
        // bytes.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        HttpURLConnection conn = HttpHelper.openConnection2(server.url("/x").toString());
        assertEquals(404, HttpHelper.getResponseCode(conn));
        assertEquals("missing", new String(HttpHelper.readResponseBody(conn), StandardCharsets.UTF_8));
        assertEquals(1, HttpHelper.connect(null));
    }

    @Test
    public void downloaderWritesTheFileReportsProgressAndCancels() throws Exception {
        server.enqueue(new MockResponse().setBody("file-content"));
        // The first argument is the session id that appears first in every recorded call, and the
        // ".part" suffix names the temporary file that must be gone after success. The tests that
        // pass 1 as the last argument show that a second download waits until the first one frees
        // its connection.
        HttpRequestManager manager = HttpRequestManager.create(3, 10, ".part", 2);
        File target = new File(activity.getFilesDir(), "dl/level.bin");
        HttpRequestManager.startDownload(manager, 7, server.url("/level").toString(), target.getPath(),
                new String[]{"X-Token", "abc"});
        // A progress of "12 12 12" matches the 12-byte body "file-content". A status of 0 with
        // null message and null data means the body went to the target file.
        awaitCall("loopMicroAr 3 7");
        assertTrue(EngineShadows.calls.contains("iterativeLaser 3 7 12 12 12"));
        assertTrue(EngineShadows.calls.contains("loopMicroAr 3 7 0 null null"));
        assertEquals("file-content", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(target.getPath() + ".part").exists());
        assertEquals("abc", server.takeRequest().getHeader("X-Token"));

        server.enqueue(new MockResponse().setBody("in memory"));
        // An empty target path keeps the body in memory, so it arrives as the data argument:
        // "loopMicroAr 3 8 0 null in memory".
        HttpRequestManager.startDownload(manager, 8, server.url("/data").toString(), "", new String[0]);
        awaitCall("loopMicroAr 3 8");
        assertTrue(EngineShadows.calls.contains("loopMicroAr 3 8 0 null in memory"));

        // An HTTP 500 response gives status -2, with the reason phrase "Server Error" as the
        // message and no data.
        server.enqueue(new MockResponse().setResponseCode(500));
        HttpRequestManager.startDownload(manager, 9, server.url("/fail").toString(), "", new String[0]);
        awaitCall("loopMicroAr 3 9");
        assertTrue(EngineShadows.calls.contains("loopMicroAr 3 9 -2 Server Error null"));

        // NO_RESPONSE keeps the request hanging. cancelOnUi must remove task 10 from activeCalls
        // at once, and no result for task 10 may ever be reported.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        HttpRequestManager.startDownload(manager, 10, server.url("/slow").toString(), "", new String[0]);
        HttpRequestManager.cancelOnUi(manager, 10);
        assertTrue(manager.activeCalls.isEmpty());

        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        HttpRequestManager.startDownload(manager, 11, server.url("/slow").toString(), "", new String[0]);
        // After closeOnUi, the still-pending task 11 is expected to be reported with status 0. The
        // short sleep gives any late report for task 10 time to show up before the check that none
        // came.
        HttpRequestManager.closeOnUi(manager);
        awaitCall("loopMicroAr 3 11 0 ");
        Thread.sleep(100);
        for (String c : EngineShadows.calls) {
            assertFalse(c.startsWith("loopMicroAr 3 10"));
        }
    }

    @Test
    public void aCancelFreesItsConnectionForTheQueuedDownload() throws Exception {
        // The first queued response never answers. takeRequest blocks until /slow reaches the
        // server, so task 1 surely holds the only connection before task 2 starts.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        server.enqueue(new MockResponse().setBody("next"));
        HttpRequestManager manager = HttpRequestManager.create(4, 10, ".part", 1);
        HttpRequestManager.startDownload(manager, 1, server.url("/slow").toString(), "", new String[0]);
        assertEquals("/slow", server.takeRequest().getPath());
        HttpRequestManager.startDownload(manager, 2, server.url("/next").toString(), "", new String[0]);
        // Cancelling task 1 must free its connection so that task 2 can run, and task 1 must
        // report nothing at all.
        HttpRequestManager.cancelOnUi(manager, 1);
        awaitCall("loopMicroAr 4 2");
        assertTrue(EngineShadows.calls.contains("loopMicroAr 4 2 0 null next"));
        for (String c : EngineShadows.calls) {
            assertFalse(c.startsWith("loopMicroAr 4 1"));
        }
    }

    @Test
    public void aDownloadThatCannotStartFreesItsConnection() throws Exception {
        // Only one response is queued, so task 1 must fail before it sends any request; otherwise
        // it would take the body meant for task 2.
        server.enqueue(new MockResponse().setBody("next"));
        HttpRequestManager manager = HttpRequestManager.create(6, 10, ".part", 1);
        String folder = server.url("/folder").toString();
        // The target path is the files directory itself. Task 1 is expected to report status 0
        // with the URL as its message and null data, and its connection must still pass to task 2.
        HttpRequestManager.startDownload(manager, 1, folder, activity.getFilesDir().getPath(), new String[0]);
        HttpRequestManager.startDownload(manager, 2, server.url("/next").toString(), "", new String[0]);
        awaitCall("loopMicroAr 6 2");
        assertTrue(EngineShadows.calls.contains("loopMicroAr 6 1 0 " + folder + " null"));
        assertTrue(EngineShadows.calls.contains("loopMicroAr 6 2 0 null next"));
    }

    @Test
    public void anAnswerThatComesBeforeEnqueueReturnsStillReachesTheEngine() throws Exception {
        server.enqueue(new MockResponse().setBody("early"));
        HttpRequestManager manager = HttpRequestManager.create(5, 10, ".part", 1);
        // A dispatcher on a direct executor runs the call on the calling thread, so the answer
        // arrives before enqueue returns. The result must still reach the engine, and activeCalls
        // must end up empty.
        manager.client = manager.client.newBuilder()
                .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService())).build();
        HttpRequestManager.startDownload(manager, 3, server.url("/early").toString(), "", new String[0]);
        awaitCall("loopMicroAr 5 3");
        assertTrue(EngineShadows.calls.contains("loopMicroAr 5 3 0 null early"));
        assertTrue(manager.activeCalls.isEmpty());
    }
}
