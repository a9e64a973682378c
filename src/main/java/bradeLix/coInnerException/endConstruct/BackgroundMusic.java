/*
 * Wraps one MediaPlayer for background music, tied to the last path loaded. preload, play and stop
 * rebuild the player through release and create; these reset the pause flags and apply the current
 * volume. Two separate pause flags are kept: paused for pause and resume, and backgroundPaused for
 * pauseServices and resumeServices. Each resume call only restarts playback that its own pause
 * call stopped. Losing focus mutes the player by sending zero volume, while the stored volume
 * level is kept.
 */
package bradeLix.coInnerException.endConstruct;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import evraTix.immBlockPl.crypto.Logger;

/** 背景音乐（一个 MediaPlayer）；路径以 / 开头读文件，否则读 assets */
class BackgroundMusic {
    private static final String TAG = "BackgroundMusic";
    private final Context context;
    private MediaPlayer player;
    private String currentPath;
    private float volume = 0.5f;
    private boolean paused;
    private boolean loop;
    private boolean focus = true;
    private boolean backgroundPaused;

    BackgroundMusic(Activity activity) {
        this.context = activity;
    }

    /** 预加载 */
    void preload(String path) {
        // Loading the same path again is skipped, so repeated play calls reuse the prepared
        // player. A different path releases the old player first.
        if (currentPath == null || !currentPath.equals(path)) {
            release();
            player = create(path);
            currentPath = path;
        }
    }

    /** 播放（从头开始） */
    void play(String path, boolean loop) {
        preload(path);
        // create returns null if loading fails, and play then returns without doing anything.
        if (player == null) {
            return;
        }
        try {
            // A paused or idle player is restarted from position 0; a player that is already
            // playing is only moved back to the start.
            if (paused || !player.isPlaying()) {
                player.seekTo(0);
                player.start();
            } else {
                player.seekTo(0);
            }
            player.setLooping(loop);
            this.paused = false;
            // The loop flag is kept so rewind can replay with the same setting.
            this.loop = loop;
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    /** 暂停 */
    void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    /** 继续 */
    void resume() {
        // Only undoes pause(); a player stopped by pauseServices is left for resumeServices to
        // restart.
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    /** 停止：换一个准备好的播放器，下次可直接播放 */
    void stop() {
        if (player != null) {
            // currentPath is saved first because release clears it. The player is then rebuilt and
            // prepared on the same path, so the next play can start at once.
            String path = currentPath;
            release();
            player = create(path);
            currentPath = path;
            paused = false;
        }
    }

    /** 重头播放 */
    void rewind() {
        if (player != null) {
            // Replays currentPath with the last loop flag; play seeks to 0 before starting.
            play(currentPath, loop);
        }
    }

    boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** 是否将要播放：没有排队播放的机制，总是 false */
    boolean willPlay() {
        return false;
    }

    float getVolume() {
        return volume;
    }

    void setVolume(float v) {
        // Clamped to the range 0..1; for example, 1.4 becomes 1.0 and -0.2 becomes 0.0.
        volume = Math.max(0.0f, Math.min(1.0f, v));
        applyVolume();
    }

    /** 结束：释放播放器 */
    void end() {
        release();
    }

    /** 进入后台 */
    void pauseServices() {
        if (player != null && player.isPlaying()) {
            player.pause();
            backgroundPaused = true;
        }
    }

    /** 回到前台 */
    void resumeServices() {
        if (player != null && backgroundPaused) {
            player.start();
            backgroundPaused = false;
        }
    }

    /** 音频焦点：失去时静音 */
    void setVisibleState(boolean hasFocus) {
        focus = hasFocus;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) {
            // Without focus the player gets 0, but the volume field keeps the level that applies
            // once focus returns.
            float v = focus ? volume : 0.0f;
            player.setVolume(v, v);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Clearing currentPath makes the next preload build a new player, even for the same path.
        currentPath = null;
        paused = false;
        backgroundPaused = false;
    }

    private MediaPlayer create(String path) {
        MediaPlayer mp = new MediaPlayer();
        try {
            // Paths starting with / are opened as files. Other paths are opened as asset
            // descriptors, using the asset's offset and length.
            if (path.startsWith("/")) {
                mp.setDataSource(path);
            } else {
                AssetFileDescriptor afd = context.getAssets().openFd(path);
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
            // prepare is synchronous, so create blocks until the source is ready. The current
            // focus and volume are applied to the new player at once.
            mp.prepare();
            float v = focus ? volume : 0.0f;
            mp.setVolume(v, v);
            return mp;
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
            // The partly built player is released before returning null, so no native player is
            // left behind.
            mp.release();
            return null;
        }
    }
}
