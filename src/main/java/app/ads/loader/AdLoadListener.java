package app.ads.loader;

/** Banner load events: started, loaded, failed. */
public interface AdLoadListener {
    void onStart();

    void onComplete();

    void onError();
}
