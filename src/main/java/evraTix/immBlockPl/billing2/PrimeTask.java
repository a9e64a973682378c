package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class PrimeTask implements Runnable {
    final String label;
    final int code;
    PrimeTask(String s, int i){
        label=s;
        code=i;
    }

    @Override
    public void run() {
        Logger.logVerbose(StringDecoder.decodeMid(new byte[]{},(byte)-119,new byte[]{}), StringDecoder.decodeMid(new byte[]{},(byte)-119,new byte[]{})+label);
        opConcrete.primeRoutine(code, label);
    }
}
