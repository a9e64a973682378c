/*
 * When an ad starts showing, it logs the ad key, records the start times, then calls onShowStart.
 */
package app.ads.loader;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class ShowStartTask implements Runnable {
  ShowStartTask(BaseAdLoader adManager) {
    this.manager = adManager;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    Logger.logWarn(StringDecoder.decodeByteLast(new byte[] {}, new byte[] {}, (byte)32), this.manager
        
        .
        getAdKey() + StringDecoder.decodeByteLast(new byte[] {}, new byte[] {}, (byte)32));
    // Start times are recorded before onShowStart, so that hook already sees them.
    this.manager.markStartTimes(this.manager.getAdKey());
    this.manager.onShowStart();
  }
}
