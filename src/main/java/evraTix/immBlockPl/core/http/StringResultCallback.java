package evraTix.immBlockPl.core.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the response text of an async call to a {@link StringResultListener}; -1 when no response came.
 */
class StringResultCallback implements Callback {
    final StringResultListener listener;

    StringResultCallback(StringResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFailure(-1, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            listener.onSuccess(response.body().string());
        } else {
            listener.onFailure(response.code(), response.message());
        }
        response.close();
    }
}
