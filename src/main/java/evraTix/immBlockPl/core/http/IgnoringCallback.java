/*
 * Failures are dropped without a trace, and each response is closed at once so that its connection
 * and body are released.
 */
package evraTix.immBlockPl.core.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Fire-and-forget: drops the result of the call.
 */
class IgnoringCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
    }
}
