/*
 * Task posted by ShareLauncher.setFilePath. When the handler runs it, it logs the path at verbose
 * level and then stores it, null included, in the static ShareData file path.
 */
package evraTix.stlDiskCo.rankSynCompatible.share;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class SetFilePathTask implements Runnable{
  SetFilePathTask(String filePath) {
    this.filePath = filePath;
  }
  final String filePath;
  @Override
  public void run() {
    Logger.logVerbose(
            StringDecoder.decode(
                    new byte[]{},
                    (byte) 88,
                    new byte[]{}),
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{},
                    (byte) 88)
                    + this.filePath);
    ShareData.setFilePath(filePath);
  }
}
