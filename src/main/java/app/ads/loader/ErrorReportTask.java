/*
 * Handles an ad error on the loader's queue. It logs the message, optionally tells the loader the
 * ad closed, clears its loading flag, stores a label built from name and kind in local prefs, and
 * reports the event. Finally it either shows a text through HostBridge or only logs, depending on
 * the message content.
 */
package app.ads.loader;

import crypto.StringDecoder;

import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;
import evraTix.immBlockPl.crypto.Logger;

class ErrorReportTask implements Runnable {
  ErrorReportTask(BaseAdLoader adManager, String message, String name, String adClass, String errorType) {
    this.loader = adManager;
    this.message = message;
    this.name = name;
    this.kind = adClass;
    this.label = errorType;
  }
  
  private final BaseAdLoader loader;
  
  private final String message;
  
  private final String name;
  
  private final String kind;
  
  private final String label;
  
  @Override
  public void run() {
    Logger.logWarn(StringDecoder.decodeByteFirst((byte)81, new byte[] {}, new byte[] {}), StringDecoder.decodeByteFirst((byte)81, new byte[] {}, new byte[] {}) + this.message);
    // The label is built from name and kind before any state changes, and the same value is what
    // gets stored in prefs below.
    String digest = this.loader.buildLabel(this.name, this.kind);
    // Remote setting 35 decides whether an error also counts as the ad being closed.
    if (RemoteConfig.getBooleanSetting35()) {
      Logger.logWarn(StringDecoder.decodeByteFirst((byte)81, new byte[] {}, new byte[] {}), StringDecoder.decodeByteMiddle(new byte[] {}, (byte)81, new byte[] {}));
      this.loader.notifyClosed();
    } 
    // Clearing loading lets a later load start; without it the loader would stay marked as busy
    // after the error.
    this.loader.loading = false;
    evraTix.immBlockPl.cache.LocalPrefs.putString(StringDecoder.decodeByteFirst((byte)81, new byte[] {}, new byte[] {}), digest);
    this.loader.reportEvent(this.loader.
        getAdKey(), 
        
        StringDecoder.decodeByteLast(new byte[] {}, new byte[] {}, (byte)81), StringDecoder.decodeByteMiddle(new byte[] {}, (byte)81, new byte[] {}), 
        StringDecoder.decodeByteMiddle(new byte[] {}, (byte)81, new byte[] {}), this.name, this.label, this.kind, "");
    // The comparison is on the lowercased message. If the fixed substring is missing, a text is
    // shown through HostBridge with argument 1; if it is present, only a warning is logged.
    if (!this.message.toLowerCase().contains(StringDecoder.decodeByteMiddle(new byte[] {}, (byte)81, new byte[] {}))) {
      Logger.logWarn(StringDecoder.decodeByteFirst((byte)81, new byte[] {}, new byte[] {}), StringDecoder.decodeByteFirst((byte)81, new byte[] {}, new byte[] {}) + this.message);
      HostBridge.showTextFor(StringDecoder.decodeByteFirst((byte)81, new byte[] {}, new byte[] {}), 1);
    } else {
      Logger.logWarn(StringDecoder.decodeByteFirst((byte)81, new byte[] {}, new byte[] {}), StringDecoder.decodeByteFirst((byte)81, new byte[] {}, new byte[] {}));
    } 
  }
}
