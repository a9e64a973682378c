package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import crypto.StringDecoder;

import android.content.Context;

import java.util.concurrent.Executor;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.result.ResultFactory;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.upload.UploadHandler;

public class RequestConfigBuilder {

    public static final int DEFAULT_POOL_SIZE = 3;
    public static final int DEFAULT_PRIORITY = 4;

    Context context;
    Executor executor;
    boolean executorSet;
    UploadHandler handler;
    ResultFactory resultFactory;
    private int poolSize = DEFAULT_POOL_SIZE;
    private int priority = DEFAULT_PRIORITY;

    public RequestConfigBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    private void ensureDefaults() {
        if (executor == null) {
            executor = ExecutorFactory.createExecutor(poolSize, priority);

        } else {
            executorSet = true;
        }

        if (handler == null) {
            handler = ExecutorFactory.createUploader();

        }

        if (resultFactory == null) {
            resultFactory = ExecutorFactory.createParser();

        }
    }

    public RequestConfigBuilder setHandler(UploadHandler handler) {
        this.handler = handler;
        return this;
    }

    public RequestConfigBuilder setResultFactory(ResultFactory resultFactory) {
        this.resultFactory = resultFactory;
        return this;
    }

    public RequestConfigBuilder setExecutor(Executor executorService) {
        this.executor = executorService;
        return this;
    }

    public RequestConfigBuilder setPriority(int priority) {
        if (executor != null) {
            Logger.logVerbose(RequestConfig.getTag(), StringDecoder.decodeFirst(new byte[]{}, (byte) -92,
                    new byte[]{}));
        }

        if (priority < Thread.MIN_PRIORITY) {
            this.priority = Thread.MIN_PRIORITY;

        } else if (priority > Thread.MAX_PRIORITY) {
            this.priority = Thread.MAX_PRIORITY;

        } else {
            this.priority = priority;
        }

        return this;
    }

    public RequestConfig build() {
        ensureDefaults();
        return new RequestConfig(this);
    }

    public RequestConfigBuilder setPoolSize(int size) {
        if (executor != null) {
            Logger.logVerbose(RequestConfig.getTag(), StringDecoder.decodeFirst(new byte[]{}, (byte) -92,
                    new byte[]{}));
        }
        this.poolSize = size;
        return this;
    }
}
