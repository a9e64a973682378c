package app.ads.loader;

public interface Callback3 {
  void onDone();
}
