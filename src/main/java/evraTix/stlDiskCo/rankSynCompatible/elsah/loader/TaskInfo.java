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
    private Map<String, String> headers;
    private String url;
    private String resolvedUrl;
    private String path;
    private String name;
    private LoadCallback listener;
    private ProgressCallback callback;
    private DispatcherOptions provider;

    public TaskInfo(Map<String, String> headers, String tag, String url, String path,
            String name, LoadCallback listener, ProgressCallback callback,
            DispatcherOptions provider) {
        this.headers = headers;
        this.tag = tag;
        this.url = url;
        this.path = path;
        this.name = name;
        this.listener = listener;
        this.callback = callback;
        this.provider = provider;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getName() {
        return name;
    }

    public ProgressCallback getCallback() {
        return callback;
    }

    public DispatcherOptions getProvider() {
        return provider;
    }

    public void setResolvedUrl(String url) {
        this.resolvedUrl = url;
    }

    public String getEffectiveUrl() {
        return resolvedUrl == null || resolvedUrl.trim().equals("") ? url : resolvedUrl;
    }

    public LoadCallback getListener() {
        return listener;
    }

    public String getPath() {
        return path;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, (byte)48, new byte[]{})
                + this.listener + StringDecoder.decode(new byte[]{}, (byte)48, new byte[]{}) + this.headers
                + StringDecoder.decodeWithKey(new byte[]{}, new byte[]{}, (byte)48) + this.tag + '\'' + StringDecoder.decode(new byte[]{}, (byte)48, new byte[]{}) + this.url + '\'' + StringDecoder.decode(new byte[]{}, (byte)48, new byte[]{}) + this.path + '\'' + StringDecoder.decodeWithMask((byte)48, new byte[]{}, new byte[]{}) + this.name
                + '\'' + StringDecoder.decodeWithKey(new byte[]{}, new byte[]{}, (byte)48)
                + this.callback + StringDecoder.decodeWithMask((byte)48, new byte[]{}, new byte[]{}) + this.provider
                + "}";
    }
}
