package app.ads.loader;

import android.app.Activity;

import crypto.StringDecoder;

import sdk.common.support.ConsentFlow;
import evraTix.immBlockPl.cache.LocalPrefs;
import sdk.ads.placement.pollDer;
import evraTix.immBlockPl.crypto.Logger;

class DelayedRewardTask implements ConsentFlow.Listener {
  DelayedRewardTask(MaxAdManager adapter, Activity activity) {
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
    pollDer.postDelayed(new Runnable() {
          @Override
          public void run() {
            MaxAdManager.consentGranted = true;
            LocalPrefs.putBoolean(StringDecoder.decodeByteFirst((byte)56, new byte[] {}, new byte[] {}), MaxAdManager.consentGranted);
            DelayedRewardTask.this.helper.replayPendingAds(DelayedRewardTask.this.activity);
          }
        }, 1000L);
  }
}
