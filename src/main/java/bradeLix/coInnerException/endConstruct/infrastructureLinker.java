package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import android.content.Context;
import android.media.AudioManager;

import evraTix.immBlockPl.crypto.Logger;

class infrastructureLinker {

    private static final String logTag = "infrastructureLinker";

    private static final int focusStateIdle = 0;
    private static final int focusStateGranted = 1;
    private static final int focusStateLost = 2;
    private static final int focusStateOther = 3;

    private static AudioManager.OnAudioFocusChangeListener audioFocusListener = new bradeLix.coInnerException.endConstruct.AudioFocusListener();

    /**
     * Abandons audio focus held by the listener.
     *
     * @param c Application context to get AudioManager from.
     */
    static void releaseAudioFocus(Context c) {

        final AudioManager am = (AudioManager) c.getSystemService(AudioManager.class);

        int response = am.abandonAudioFocus(audioFocusListener);

        if (response == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Logger.logVerbose(logTag, StringDecoder.decodeKeyMiddle(
                    new byte[]{}, (byte) 0x12, new byte[]{}));
        } else {
            Logger.logError(logTag, StringDecoder.decodeKeyFirst(
                    (byte) 0x12, new byte[]{}, new byte[]{}));
        }

        arrowProPseu.runOnMainBackend(new bradeLix.coInnerException.endConstruct.FocusReleaseTask());
    }

    /**
     * Requests AudioFocus for streaming media.
     *
     * @param c application context to get AudioManager from.
     * @return true if the request was granted
     */
    static boolean requestAudioFocus(Context c) {
        boolean result = false;

        final AudioManager am = (AudioManager) c.getSystemService(AudioManager.class);

        int response = am.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        if (response == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            result = true;
        }

        return result;
    }

    /**
     * Passes an audio focus state to native code.
     *
     * @param focusState state of audio
     *                   focus to communicate
     */
    static native void macrInvoke(int focusState);
}
