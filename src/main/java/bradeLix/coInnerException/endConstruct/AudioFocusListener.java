/*
 * Turns Android audio focus changes into tasks run through arrowProPseu.runOnMainBackend, each
 * built with this listener. Permanent loss, transient loss, ducking and regained focus each get
 * their own task type.
 */
package bradeLix.coInnerException.endConstruct;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
   @Override
   public void onAudioFocusChange(int focusChange) {
      // Any other focus code, such as a transient gain, falls through every branch and does
      // nothing.
      if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
         arrowProPseu.runOnMainBackend(new PermanentLossTask(this));
      } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
         arrowProPseu.runOnMainBackend(new FocusLostTask(this));
      } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
         arrowProPseu.runOnMainBackend(new DuckTask(this));
      } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
         arrowProPseu.runOnMainBackend(new FocusGainTask(this));
      }

   }
}
