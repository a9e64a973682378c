package app.ads.loader;

/**
 * Minimal functional interface describing a parameterless callback.
 */
public interface AdHostCallback {

    /**
     * Executes the callback.
     */
    void execute();
}
