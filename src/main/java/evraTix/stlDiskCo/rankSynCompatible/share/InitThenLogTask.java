/*
 * Runnable that, when run, records its subject in ShareData and then logs a verbose message ending
 * with that subject.
 */
package evraTix.stlDiskCo.rankSynCompatible.share;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class InitThenLogTask implements Runnable {

    final String subject;

    InitThenLogTask(String subject) {

        this.subject = subject;
    }

    @Override
    public void run() {

        // The subject is stored first, so the update happens before the log entry.
        ShareData.setSubject(subject);

        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 89),
                StringDecoder.decodeSwapped(new byte[]{}, (byte) 89, new byte[]{}) + subject);
    }
}
