/*
 * Periodic task that drives the splash progress bar. It reads a progress value from app metadata,
 * falling back to a decoded default, then parses it and advances the SplashView's progress. When
 * the value changed, it posts a UI-thread update of the count text and bar animation. It then
 * reschedules itself on the host handler after progressDuration.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.crypto.TextHelper;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

class ProgressPoller implements Runnable {

    final SplashView host;

    ProgressPoller (SplashView host) {
        this.host = host;
    }

    @Override
    public void run() {

        String raw = AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte) -24), host.activity);

        if (TextHelper.isBlank(raw)) {
            raw = StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte) -24);
        }

        if (!TextHelper.isBlank(raw)) {

            // Stays 1 when parsing fails; a value such as "abc" logs the parse message and
            // advances with 1.
            int progress = 1;

            try {
                progress = Integer.parseInt(raw);
            }
            catch (Exception e) {
                Logger.logError(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte) -24), e.getMessage());
            }

            // The old value is captured before advancing so the animation below runs from the
            // previous width to the new one.
            host.lastProgress = host.progress;
            host.advanceProgress(progress);

            if (progress != host.progress && host.progressBarView != null) {

                if (host.layoutSpecs[3] != null) {
                    host.activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            if (host.countView != null) {
                                host.countView.setText(host.progress + StringDecoder.decodeKeyMiddle(new byte[] {}, (byte) -1, new byte[] {}));
                            }

                            // Once the previous value is already 100, no animation runs; listeners
                            // are removed and the splash finishes, but only when an animator
                            // exists.
                            if (host.lastProgress >= 100) {
                                if (host.progressAnimator != null) {
                                    host.progressAnimator.removeAllUpdateListeners();
                                    host.finish();
                                }
                            }
                            else {
                                // Widths are percentages of the full bar width in layoutSpecs[3];
                                // e.g. width 400, lastProgress 25 and progress 50 animate from 100
                                // to 200 pixels.
                                host.animateProgress((int) (host.layoutSpecs[3].width / 100.0 * host.lastProgress), (int) (host.layoutSpecs[3].width / 100.0 * host.progress));
                            }
                        }
                    });
                }
            }
        }

        // Poll again until the progress reaches 100.
        if (host.progress < 100 && host.handler != null) {
            host.handler.postDelayed(host.progressTicker, host.progressDuration);
        }
    }
}
