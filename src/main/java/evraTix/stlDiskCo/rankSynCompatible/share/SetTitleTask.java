/*
 * Deferred task from ShareLauncher.setTitle that stores the title in ShareData before logging it.
 * ShareIntentTask uses that stored title as the chooser heading, and attachActivity posts one of
 * these with a default.
 */
package evraTix.stlDiskCo.rankSynCompatible.share;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class SetTitleTask implements Runnable{
  SetTitleTask(String title) {
    this.title = title;
  }
  final String title;
  @Override
  public void run() {
    ShareData.setTitle(title);
    Logger.logVerbose(
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{},
                    (byte) 89),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{},
                    (byte) 89)
                    + this.title);
  }
}
