/*
 * Runnable that logs a warning made from two decoded strings, then hands the failure to
 * onAdFailed, which clears loading and increments errorCode.
 */
package app.ads.loader;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class AdFailedTask implements Runnable {
  AdFailedTask(BaseAdLoader manager) {
    this.manager = manager;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    Logger.logWarn(StringDecoder.decodeByteLast(new byte[] {}, new byte[] {}, (byte)32), StringDecoder.decodeByteMiddle(new byte[] {}, (byte)32, new byte[] {}));
    this.manager.onAdFailed();
  }
}
