package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import android.content.Context;

import java.util.concurrent.Executor;

import evraTix.stlDiskCo.rankSynCompatible.net.loader.result.ResultFactory;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.upload.UploadHandler;

public class RequestConfig {

    private static final String TAG = "";

    static String getTag() {
        return RequestConfig.TAG;
    }

    public Executor getExecutor() {
        return executor;
    }

    public Context getContext() {
        return context;
    }

    public boolean isExecutorSet() {
        return executorSet;
    }

    public UploadHandler getHandler() {
        return handler;
    }

    public ResultFactory getResultFactory() {
        return resultFactory;
    }

    private final Executor executor;
    private final boolean executorSet;
    private final Context context;
    private final UploadHandler handler;
    private final ResultFactory resultFactory;

    RequestConfig(RequestConfigBuilder builder) {
        this.context = builder.context;
        this.executor = builder.executor;
        this.executorSet = builder.executorSet;
        this.handler = builder.handler;
        this.resultFactory = builder.resultFactory;

    }
}
