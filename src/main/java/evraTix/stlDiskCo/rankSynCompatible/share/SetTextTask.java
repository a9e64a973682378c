/*
 * Deferred task from ShareLauncher.setText that logs the text and then writes it to ShareData,
 * where ShareIntentTask later reads it to decide whether to add a text extra.
 */
package evraTix.stlDiskCo.rankSynCompatible.share;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class SetTextTask implements Runnable {
  final String text;

  SetTextTask(String text) {
    this.text = text;
  }

  @Override
  public void run() {
    Logger.logVerbose(
        StringDecoder.decode(
            new byte[] {}, new byte[] {}, (byte) 89),
        StringDecoder.decode(
                        (byte) 89,
                        new byte[] {},
                        new byte[] {})
                + this.text);
    ShareData.setText(text);
  }
}
