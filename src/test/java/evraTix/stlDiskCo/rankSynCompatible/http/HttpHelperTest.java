/*
 * Checks HttpHelper's static GET, POST, form and async calls against a local MockWebServer. The
 * server is started before each test and shut down after it. Each test enqueues responses in the
 * order its calls are made, then reads the recorded requests back in that same order with
 * takeRequest. Async answers land in a small blocking queue fed by one shared OkHttp Callback, so
 * the test thread can wait on them with a timeout.
 */
package evraTix.stlDiskCo.rankSynCompatible.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpHelperTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Capacity 4; add on a full ArrayBlockingQueue throws IllegalStateException, which is enough
     * for these tests.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);

    /**
     * Failures are queued as "failed: " plus the exception message, and successes as the response
     * body text.
     */
    private final Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            results.add("failed: " + e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            results.add(response.body().string());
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

    private String url(String path) {
        return server.url(path).toString();
    }

    @Test
    public void getAndPostTextFormAndAsync() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        server.enqueue(new MockResponse().setBody("posted"));
        server.enqueue(new MockResponse().setBody("form ok"));
        server.enqueue(new MockResponse().setBody("async form"));

        assertEquals("hello", HttpHelper.getText(url("/text")));
        assertEquals("GET", server.takeRequest().getMethod());

        assertEquals("posted", HttpHelper.postString(url("/body"), "{\"a\":1}"));
        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertEquals("{\"a\":1}", post.getBody().readUtf8());

        // LinkedHashMap keeps insertion order, so the encoded form body is predictable.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("name", "x y");
        form.put("empty", null);
        assertEquals("form ok", HttpHelper.requestString(url("/form"), form));
        // The space is encoded as %20 and the null value as an empty string: "name=x%20y&empty=".
        assertEquals("name=x%20y&empty=", server.takeRequest().getBody().readUtf8());

        HttpHelper.postFormAsync(url("/async"), form, callback);
        // The async answer arrives on an OkHttp thread, so the test waits up to 10 s for it.
        assertEquals("async form", results.poll(10, TimeUnit.SECONDS));
        assertEquals("/async", server.takeRequest().getPath());
    }

    @Test
    public void failedCallsGiveNullAndCancelByTagStopsTheCall() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        // An HTTP 404 gives null rather than an exception.
        assertNull(HttpHelper.getText(url("/missing")));

        // NO_RESPONSE holds the call open, so only a cancel can end it.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        HttpCore.getAsync(url("/slow"), null, "slow", callback);
        // Waiting until the server sees the request makes sure the call is in flight before
        // cancelling.
        server.takeRequest(10, TimeUnit.SECONDS);
        HttpHelper.cancelByTag("other");
        // A cancel with a non-matching tag leaves the call running, so nothing arrives within 200
        // ms.
        assertNull(results.poll(200, TimeUnit.MILLISECONDS));
        HttpHelper.cancelByTag("slow");
        // Cancelling the matching tag fails the call, which reaches onFailure with the "failed"
        // prefix.
        assertTrue(results.poll(10, TimeUnit.SECONDS).startsWith("failed"));
    }
}
