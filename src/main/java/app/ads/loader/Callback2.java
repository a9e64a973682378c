package app.ads.loader;

/**
 * Minimal functional interface describing a parameterless callback.
 */
public interface Callback2 {

    /**
     * Executes the callback.
     */
    void execute();
}
