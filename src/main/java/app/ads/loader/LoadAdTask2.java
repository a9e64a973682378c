package app.ads.loader;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class LoadAdTask2 implements Runnable {
  LoadAdTask2(BaseAdLoader adManager) {
    this.manager = adManager;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    Logger.logWarn(StringDecoder.decodeByteLast(new byte[] {}, new byte[] {}, (byte)32), this.manager
        
        .
        getAdKey() + StringDecoder.decodeByteLast(new byte[] {}, new byte[] {}, (byte)32));
    this.manager.markStartTimes(this.manager.getAdKey());
    this.manager.onShowStart();
  }
}
