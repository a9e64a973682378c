/*
 * Carries the request data for one upload, fixed at construction: form fields, tag, file path,
 * media type, URL, callbacks and options. It also carries one mutable resolved file path that
 * DownloadTask sets after image processing. getEffectiveFilePath chooses which of the two paths
 * applies. The tag and the original file path are what TaskManager.attachTarget matches on.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.ProgressCallback;
import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.LoadCallback;
import crypto.StringDecoder;

import java.util.Map;

/**
 * 下载任务信息
 */
public class TaskInfo {
    private String tag;
    private Map<String, String> formFields;
    private String filePath;
    /**
     * Set from the image processor's output; null until then, and still null when no processor is
     * configured.
     */
    private String resolvedFilePath;
    private String mediaType;
    private String uploadUrl;
    private LoadCallback listener;
    private ProgressCallback progressCallback;
    private DispatcherOptions options;

    public TaskInfo(Map<String, String> formFields, String tag, String filePath, String mediaType,
            String uploadUrl, LoadCallback listener, ProgressCallback progressCallback,
            DispatcherOptions options) {
        this.formFields = formFields;
        this.tag = tag;
        this.filePath = filePath;
        this.mediaType = mediaType;
        this.uploadUrl = uploadUrl;
        this.listener = listener;
        this.progressCallback = progressCallback;
        this.options = options;
    }

    public Map<String, String> getFormFields() {
        return formFields;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public DispatcherOptions getOptions() {
        return options;
    }

    public void setResolvedFilePath(String filePath) {
        this.resolvedFilePath = filePath;
    }

    /**
     * Falls back to the original path when no resolved path is set or it is blank; a resolved path
     * of "  " returns filePath.
     */
    public String getEffectiveFilePath() {
        return resolvedFilePath == null || resolvedFilePath.trim().equals("") ? filePath : resolvedFilePath;
    }

    public LoadCallback getListener() {
        return listener;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns the original path, not the resolved one; attachTarget matches on this value and the
     * image processor takes it as input.
     */
    public String getFilePath() {
        return filePath;
    }

    @Override
    public String toString() {
        // Concatenates every field except resolvedFilePath, with separators produced by
        // StringDecoder and a closing brace at the end.
        return StringDecoder.decode(new byte[]{}, (byte)48, new byte[]{})
                + this.listener + StringDecoder.decode(new byte[]{}, (byte)48, new byte[]{}) + this.formFields
                + StringDecoder.decodeWithKey(new byte[]{}, new byte[]{}, (byte)48) + this.tag + '\'' + StringDecoder.decode(new byte[]{}, (byte)48, new byte[]{}) + this.filePath + '\'' + StringDecoder.decode(new byte[]{}, (byte)48, new byte[]{}) + this.mediaType + '\'' + StringDecoder.decodeWithMask((byte)48, new byte[]{}, new byte[]{}) + this.uploadUrl
                + '\'' + StringDecoder.decodeWithKey(new byte[]{}, new byte[]{}, (byte)48)
                + this.progressCallback + StringDecoder.decodeWithMask((byte)48, new byte[]{}, new byte[]{}) + this.options
                + "}";
    }
}
