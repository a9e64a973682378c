package evraTix.immBlockPl.core.http;

/**
 * Receives the text of a response, or the error code and message of a failed request.
 */
public interface StringResultListener {

    void onSuccess(String result);

    void onFailure(int errorCode, String message);
}
