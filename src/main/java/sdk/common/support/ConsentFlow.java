package sdk.common.support;

/** The user's answer to the ad consent request. */
public final class ConsentFlow {
    public interface Listener {
        void onEvent();
    }
}
