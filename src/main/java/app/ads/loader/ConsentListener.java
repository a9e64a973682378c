/*
 * Consent-flow listener bound to one manager and one activity. On the event it logs the manager's
 * key with a decoded suffix, then schedules a delayed step on the registry. Because consentGranted
 * is static on MaxAdManager, setting it affects every manager, not only this one.
 */
package app.ads.loader;

import android.app.Activity;

import crypto.StringDecoder;

import sdk.common.support.ConsentFlow;
import evraTix.immBlockPl.cache.LocalPrefs;
import sdk.ads.placement.PlacementRegistry;
import evraTix.immBlockPl.crypto.Logger;

class ConsentListener implements ConsentFlow.Listener {
  ConsentListener(MaxAdManager adapter, Activity activity) {
    this.helper = adapter;
    this.activity = activity;
  }
  
  private final Activity activity;
  
  private final MaxAdManager helper;
  
  @Override
  public void onEvent() {
    Logger.logWarn(MaxAdManager.logTag3, this.helper
        
        .getAdKey() + StringDecoder.decodeByteMiddle(new byte[] {}, (byte)30, new byte[] {}));
    // after one second: set the flag, store it and replay the pending ads
    PlacementRegistry.postDelayed(new Runnable() {
          @Override
          public void run() {
            // The flag is set before it is stored and before pending ads are replayed, so the
            // replay already sees consent as granted.
            MaxAdManager.consentGranted = true;
            LocalPrefs.putBoolean(StringDecoder.decodeByteFirst((byte)56, new byte[] {}, new byte[] {}), MaxAdManager.consentGranted);
            ConsentListener.this.helper.replayPendingAds(ConsentListener.this.activity);
          }
        }, 1000L);
  }
}
