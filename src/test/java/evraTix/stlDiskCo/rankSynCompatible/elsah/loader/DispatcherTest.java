/*
 * Exercises the upload dispatcher end to end under Robolectric. Each test writes a real file to
 * the app cache, starts a local MockWebServer and calls loadAsync on the shared Dispatcher
 * singleton. Whatever the callbacks report is collected as strings in one list. Callbacks are
 * posted to the main looper, so the test thread alternates sleeping with idling that looper until
 * enough events arrive. The first test uses the dispatcher's default path with an image
 * compressor, and the second swaps in a caller-supplied handler across a redirect. Both tests init
 * the same singleton, so each configures it afresh before loading.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.ByteProgressCallback;
import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.LoadCallback;
import evraTix.stlDiskCo.rankSynCompatible.http.HttpCore;
import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.ProgressCallback;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.imageprocess.ImageCompressor;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.result.StringResultFactory;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.upload.ProgressRequestBody;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.upload.UploadHandler;

@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {
    /**
     * Synchronized because the test thread reads its size and contents while callbacks add to it.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /**
     * Success is recorded as "ok <result>" and failure as "failed <code> <message>", so whole
     * event lists compare as plain strings.
     */
    private final LoadCallback<String> loadCallback = new LoadCallback<String>() {
        @Override
        public void onSuccess(TaskInfo request, String result) {
            events.add("ok " + result);
        }

        @Override
        public void onFailure(TaskInfo info, int code, String message) {
            events.add("failed " + code + " " + message);
        }
    };

    /**
     * Each report becomes "current/total percent%", e.g. "4096/4096 100%" once a 4096-byte body is
     * fully written.
     */
    private final ProgressCallback progressCallback = (total, current, percent) ->
            events.add(current + "/" + total + " " + percent + "%");

    // An upload handler of the caller's own, sending the file through ProgressRequestBody.
    private final UploadHandler handler = new UploadHandler() {
        @Override
        public void cancel(TaskInfo taskInfo) {
        }

        // Wraps the file body in ProgressRequestBody so writes to the sink feed the byte callback,
        // then sends a synchronous POST through HttpCore and returns the response text as the task
        // result.
        @Override
        public String upload(TaskInfo info, ByteProgressCallback callback) throws java.io.IOException {
            RequestBody body = new ProgressRequestBody(
                    RequestBody.create(MediaType.parse(info.getMediaType()), new File(info.getEffectiveFilePath())), callback);
            return HttpCore.execute(new Request.Builder().url(info.getUploadUrl()).post(body).build()).body().string();
        }
    };

    /**
     * Polls at most 500 times, 10 ms apart (about 5 s), idling the main looper each round so
     * posted callbacks run. It returns early once count events are in, and on timeout it just
     * returns, leaving the assertions to fail.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void uploadsACompressedImageUntilTheHiddenPartHeaderNameStopsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File image = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 800x600 PNG gives the compressor a picture larger than its 200x200 bound.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File compressedDir = new File(context.getCacheDir(), "compressed");
        Dispatcher dispatcher = Dispatcher.getInstance();
        // No custom handler is set here, unlike the second test; init must precede loadAsync.
        dispatcher.init(new RequestConfigBuilder(context).build());
        // Images are scaled into compressedDir within 200x200, and responses are turned into
        // strings.
        DispatcherOptions options = new DispatcherOptionsBuilder()
                .setImageProcessor(new ImageCompressor(compressedDir, 200, 200))
                .setResultFactory(new StringResultFactory()).build();

        try (MockWebServer server = new MockWebServer()) {
            // Port 0 lets the system pick a free port; server.url then builds the upload URL on
            // it.
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            // TaskInfo takes them as: form fields, tag, file, media type, upload url (see FileUploader)
            dispatcher.loadAsync(Map.of("user", "7"), "upload-1", image.getPath(), "image/png",
                    server.url("/upload").toString(), loadCallback, progressCallback, options);
            awaitEvents(1);

            // Headers.of refuses the part's hidden header name before any byte is sent.
            assertEquals(List.of("failed " + ErrorCodes.ERROR_UNKNOWN + " name is empty"), events);
            // Zero recorded requests show the failure came before anything reached the server.
            assertEquals(0, server.getRequestCount());
        }
        // The compressor still ran before the failure, leaving exactly one output file.
        File[] compressed = compressedDir.listFiles();
        assertEquals(1, compressed.length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decoding bounds only reads the size without pixels. 800x600 fit into 200x200 keeps its
        // aspect: 800/200 = 4, 600/4 = 150, so 200x150.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed[0].getPath(), bounds);
        assertEquals("200x150", bounds.outWidth + "x" + bounds.outHeight);
        // The failed task is no longer counted once its failure is reported.
        assertEquals(0, dispatcher.countTasks(null));
    }

    @Test
    public void byteProgressAndTheParsedResultReachTheMainThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "data.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        Dispatcher dispatcher = Dispatcher.getInstance();
        // The handler above replaces the default upload path for this test.
        dispatcher.init(new RequestConfigBuilder(context).setHandler(handler).build());

        try (MockWebServer server = new MockWebServer()) {
            // A redirect writes the body a second time, to a new sink, with its own progress
            server.enqueue(new MockResponse().setResponseCode(307).setHeader("Location", "/moved"));
            // Answers the redirected request; its body becomes the "ok stored" result.
            server.enqueue(new MockResponse().setBody("stored"));
            // Responses are enqueued before start, so the first request gets the 307.
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            dispatcher.loadAsync(null, "upload-2", file.getPath(), "application/octet-stream",
                    server.url("/upload").toString(), loadCallback, progressCallback, null);
            // The loop waits for a final "ok" or "failed" rather than a count, because the
            // redirect adds an unknown number of progress events.
            for (int i = 0; i < 500 && !events.toString().contains("ok") && !events.toString().contains("failed"); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The last progress event before success reports the full 4096 bytes from the second
            // write.
            assertEquals("4096/4096 100%", events.get(events.size() - 2));
            assertEquals("ok stored", events.get(events.size() - 1));
            // Both the original and the redirected request carried the whole 4096-byte body.
            assertEquals(4096, server.takeRequest().getBodySize());
            assertEquals(4096, server.takeRequest().getBodySize());
        }
    }

}
