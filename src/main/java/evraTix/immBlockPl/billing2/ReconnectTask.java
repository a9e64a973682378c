package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class ReconnectTask implements Runnable {
    final String assetName;
    final int attempts;

    ReconnectTask(String str, int i) {
        this.assetName = str;
        this.attempts = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        Logger.logVerbose(StringDecoder.decodeC((byte) -118, new byte[]{}, new byte[]{}), StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -118) + assetName);
        opConcrete.reClonAsse(attempts, assetName);
    }
}
