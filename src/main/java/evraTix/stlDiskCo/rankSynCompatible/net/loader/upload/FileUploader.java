/*
 * Uploads a task's file as a multipart form POST through HttpCore and returns the response body as
 * a string. Form fields are added first, then a file part. The body is wrapped in
 * ProgressRequestBody so the callback sees byte counts as they are sent. Each request is tagged by
 * requestTag, and cancel uses the same tag.
 */
package evraTix.stlDiskCo.rankSynCompatible.net.loader.upload;

import crypto.StringDecoder;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import evraTix.stlDiskCo.rankSynCompatible.http.HttpCore;
import evraTix.stlDiskCo.rankSynCompatible.elsah.loader.TaskInfo;
import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.ByteProgressCallback;

public class FileUploader extends UploadHandler {
    /**
     * Joins the task tag with the hash of the file path. upload and cancel must derive the same
     * value for cancellation to find the request.
     */
    private String requestTag(TaskInfo taskInfo) {
        return taskInfo.getTag() + taskInfo.getEffectiveFilePath().hashCode();
    }

    @Override
    public void cancel(TaskInfo taskInfo) {
        HttpCore.cancelByTag(requestTag(taskInfo));
    }

    @Override
    public String upload(TaskInfo taskInfo, ByteProgressCallback callback) throws IOException {
        File file = new File(taskInfo.getEffectiveFilePath());
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        Map<String, String> formFields = taskInfo.getFormFields();
        // A null or empty map simply adds no form fields.
        if (formFields != null && !formFields.isEmpty()) {
            for (Map.Entry<String, String> entry : formFields.entrySet()) {
                bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        String mediaType = taskInfo.getMediaType();
        if (TextUtils.isEmpty(mediaType)) {
            mediaType = "";
        }
        bodyBuilder.addPart(Headers.of(StringDecoder.decodeWithLeadingKey((byte) -58, new byte[]{}, new byte[]{}), StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) -58, new byte[]{}) + file.getName() + StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) -58)), RequestBody.create(MediaType.parse(mediaType), file));
        MultipartBody body = bodyBuilder.build();
        ProgressRequestBody progressBody = new ProgressRequestBody(body, callback);
        // The header value is taskInfo.getMediaType() as given, not the empty-string default from
        // above.
        Response response = HttpCore.execute(new Request.Builder().tag(requestTag(taskInfo)).url(taskInfo.getUploadUrl()).header(StringDecoder.decodeWithLeadingKey((byte) -58, new byte[]{}, new byte[]{}), taskInfo.getMediaType()).post(progressBody).build());
        // A null response and a non-2xx status are both turned into IOException, so callers only
        // see a body string on success.
        if (response == null) {
            throw new IOException(StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) -58, new byte[]{}));
        }
        if (!response.isSuccessful()) {
            throw new IOException(response.toString());
        }
        return response.body().string();
    }
}
