/*
 * Plays short sounds through one SoundPool, caching a loaded sound id per path and listing per
 * path the stream ids it started. playEffect loads on demand through preloadEffect, derives
 * channel levels from volume, gain, pan and focus, and records the stream; stop and unload calls
 * drop recorded ids, and volume or focus changes walk every recorded stream. end swaps in a fresh
 * pool so the object stays usable.
 */
package bradeLix.coInnerException.endConstruct;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import evraTix.immBlockPl.crypto.Logger;

/** 音效（SoundPool）；路径以 / 开头读文件，否则读 assets */
class SoundEffects {
    private static final String TAG = "SoundEffects";
    private static final int MAX_STREAMS = 5;
    private final Context context;
    SoundPool pool;
    /**
     * A path is cached only when loading did not throw, so a failed path is retried on the next
     * call.
     */
    private final HashMap<String, Integer> sounds = new HashMap<String, Integer>();
    /**
     * Ids stay listed until stopped, unloaded or cleared, even after a one-shot sound has
     * finished.
     */
    private final HashMap<String, List<Integer>> streams = new HashMap<String, List<Integer>>();
    private float volume = 0.5f;
    private boolean focus = true;

    SoundEffects(Activity activity) {
        this.context = activity;
        pool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).build();
    }

    /** 预加载，返回 soundId（失败为 -1） */
    int preloadEffect(String path) {
        Integer id = sounds.get(path);
        if (id == null) {
            try {
                // A leading slash selects a file-system path, anything else an asset name; 0 is
                // the load priority.
                id = path.startsWith("/") ? pool.load(path, 0) : pool.load(context.getAssets().openFd(path), 0);
            } catch (Exception e) {
                Logger.logError(TAG, e.getMessage());
                return -1;
            }
            sounds.put(path, id);
        }
        return id;
    }

    /** 卸载 */
    void unloadEffect(String path) {
        // Streams are stopped before the sound is unloaded, and both maps lose the path even if
        // only one of them held it.
        List<Integer> ids = streams.remove(path);
        if (ids != null) {
            for (int stream : ids) {
                pool.stop(stream);
            }
        }
        Integer id = sounds.remove(path);
        if (id != null) {
            pool.unload(id);
        }
    }

    /** 播放（路径、循环、音调、声像、增益），返回 streamId（失败为 -1） */
    int playEffect(String path, boolean loop, float pitch, float pan, float gain) {
        int id = preloadEffect(path);
        if (id < 0) {
            return -1;
        }
        // Without focus the level is 0. Example: volume 0.5 and gain 1.5 give 0.75; gain 3 gives
        // 1.5, which the clamps below cut to 1.
        float level = focus ? volume * gain : 0.0f;
        // Positive pan lowers only the left channel, negative only the right: pan 0.25 leaves left
        // at 0.75 of the level, pan -0.4 leaves right at 0.6.
        float left = clamp(level * (pan > 0 ? 1 - pan : 1));
        float right = clamp(level * (pan < 0 ? 1 + pan : 1));
        // loop -1 repeats until stopped, 0 plays once; the rate is held to 0.5..2, so pitch 3
        // plays at 2.
        int stream = pool.play(id, left, right, 1, loop ? -1 : 0, Math.max(0.5f, Math.min(2.0f, pitch)));
        List<Integer> ids = streams.get(path);
        if (ids == null) {
            ids = new ArrayList<Integer>();
            streams.put(path, ids);
        }
        ids.add(stream);
        return stream;
    }

    /** 暂停一个 */
    void pauseEffect(int stream) {
        pool.pause(stream);
    }

    /** 继续一个 */
    void resumeEffect(int stream) {
        pool.resume(stream);
    }

    /** 停止一个 */
    void stopEffect(int stream) {
        pool.stop(stream);
        for (List<Integer> ids : streams.values()) {
            // Integer.valueOf makes this remove by value; remove(int) would treat the stream id as
            // a list index.
            ids.remove(Integer.valueOf(stream));
        }
    }

    /** 暂停全部 */
    void pauseAllEffects() {
        pool.autoPause();
    }

    /** 继续全部 */
    void resumeAllEffects() {
        pool.autoResume();
    }

    /** 停止全部 */
    void stopAllEffects() {
        // Only recorded streams stop; loaded sounds stay cached.
        for (List<Integer> ids : streams.values()) {
            for (int stream : ids) {
                pool.stop(stream);
            }
        }
        streams.clear();
    }

    float getVolume() {
        return volume;
    }

    void setVolume(float v) {
        volume = clamp(v);
        applyVolume();
    }

    /** 结束：释放并换一个新的 SoundPool */
    void end() {
        // Release comes first, then both maps are emptied, since every id they hold belongs to the
        // old pool.
        pool.release();
        sounds.clear();
        streams.clear();
        pool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).build();
    }

    void pauseServices() {
        pool.autoPause();
    }

    void resumeServices() {
        pool.autoResume();
    }

    /** 音频焦点：失去时静音 */
    void setVisibleState(boolean hasFocus) {
        focus = hasFocus;
        applyVolume();
    }

    private void applyVolume() {
        // Both channels get the same level, so the gain and pan passed to playEffect are not kept:
        // a stream at 0.25 left and 0.5 right becomes 1 and 1 after setVolume(1).
        float v = focus ? volume : 0.0f;
        for (List<Integer> ids : streams.values()) {
            for (int stream : ids) {
                pool.setVolume(stream, v, v);
            }
        }
    }

    private static float clamp(float v) {
        return Math.max(0.0f, Math.min(1.0f, v));
    }
}
