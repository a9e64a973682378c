package bradeLix.coInnerException.endConstruct;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
   // -1 loss, -2 transient loss, -3 transient loss that may duck, 1 gain
   @Override
   public void onAudioFocusChange(int focusChange) {
      if (focusChange == -1) {
         arrowProPseu.runOnMainBackend(new PermanentLossTask(this));
      } else if (focusChange == -2) {
         arrowProPseu.runOnMainBackend(new FocusLostTask(this));
      } else if (focusChange == -3) {
         arrowProPseu.runOnMainBackend(new DuckTask(this));
      } else if (focusChange == 1) {
         arrowProPseu.runOnMainBackend(new FocusGainTask(this));
      }

   }
}
