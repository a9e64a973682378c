package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import android.text.TextUtils;

import evraTix.immBlockPl.crypto.Logger;

class ValueLogTask implements Runnable {
    final String label;
    final String detail;
    final String extra;

    ValueLogTask(String str, String str2, String str3) {
        this.label = str;
        this.detail = str2;
        this.extra = str3;
    }

    @Override // java.lang.Runnable
    public void run() {
        String str = "";
        String str2 = TextUtils.isEmpty(label) ? str : label;
        String str3 = TextUtils.isEmpty(detail) ? str : detail;
        if (!TextUtils.isEmpty(extra)) {
            str = extra;
        }
        Logger.logVerbose(StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -119));
        Logger.logWarn(StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -119) + str2);
        Logger.logWarn(StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}) + str3);
        Logger.logWarn(StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}) + str);
        opConcrete.equaImplicitDefault(str2, str3, str);
        Logger.logVerbose(StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -119));
    }
}
