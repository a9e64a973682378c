/*
 * Broadcast receiver that keeps the latest battery level as a fraction from 0 to 1, recomputed
 * from the level and scale extras of each received intent.
 */
package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {
   /**
    * Stays 0 until a non-null intent has been read.
    */
   public float batteryLevel = 0.0F;

   public void updateBatteryLevel(Intent batteryStatus) {
      // A null intent leaves the previous level in place.
      if (batteryStatus != null) {
         int level = batteryStatus.getIntExtra(StringDecoder.decodeTrailing(new byte[] {}, new byte[] {}, (byte) -110), 0);
         int scale = batteryStatus.getIntExtra(StringDecoder.decodeTrailing(new byte[] {}, new byte[] {}, (byte) -110), 1);
         // Float division, then clamping: level 50 of scale 100 gives 0.5, and 120 of 100 gives
         // 1.2, which is cut to 1.
         float fraction = (float) level / scale;
         this.batteryLevel = Math.min(Math.max(fraction, 0.0F), 1.0F);
      }

   }

   @Override
   public void onReceive(Context context, Intent intent) {
      this.updateBatteryLevel(intent);
   }
}
