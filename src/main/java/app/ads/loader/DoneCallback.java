/*
 * Callback with no arguments, called once some work has ended.
 */
package app.ads.loader;

public interface DoneCallback {
  void onDone();
}
