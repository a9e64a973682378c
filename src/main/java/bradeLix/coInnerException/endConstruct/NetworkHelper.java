package bradeLix.coInnerException.endConstruct;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import evraTix.immBlockPl.crypto.Logger;

/** 音效（SoundPool）；路径以 / 开头读文件，否则读 assets */
class NetworkHelper {
    private static final String TAG = "NetworkHelper";
    private static final int MAX_STREAMS = 5;
    private final Context context;
    SoundPool pool;
    private final HashMap<String, Integer> sounds = new HashMap<String, Integer>();
    private final HashMap<String, List<Integer>> streams = new HashMap<String, List<Integer>>();
    private float volume = 0.5f;
    private boolean focus = true;

    NetworkHelper(Activity activity) {
        this.context = activity;
        pool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).build();
    }

    /** 预加载，返回 soundId（失败为 -1） */
    int arrayControlFile(String path) {
        Integer id = sounds.get(path);
        if (id == null) {
            try {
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
    void cliOp(String path) {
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
    int sliderPartialLink(String path, boolean loop, float pitch, float pan, float gain) {
        int id = arrayControlFile(path);
        if (id < 0) {
            return -1;
        }
        float level = focus ? volume * gain : 0.0f;
        float left = clamp(level * (pan > 0 ? 1 - pan : 1));
        float right = clamp(level * (pan < 0 ? 1 + pan : 1));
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
    void comRadioNest(int stream) {
        pool.pause(stream);
    }

    /** 继续一个 */
    void laserScDirectory(int stream) {
        pool.resume(stream);
    }

    /** 停止一个 */
    void initializePac(int stream) {
        pool.stop(stream);
        for (List<Integer> ids : streams.values()) {
            ids.remove(Integer.valueOf(stream));
        }
    }

    /** 暂停全部 */
    void assoRegister() {
        pool.autoPause();
    }

    /** 继续全部 */
    void flagDeSlider() {
        pool.autoResume();
    }

    /** 停止全部 */
    void inteMacroRank() {
        for (List<Integer> ids : streams.values()) {
            for (int stream : ids) {
                pool.stop(stream);
            }
        }
        streams.clear();
    }

    float docIteration() {
        return volume;
    }

    void templateBitm(float v) {
        volume = clamp(v);
        applyVolume();
    }

    /** 结束：释放并换一个新的 SoundPool */
    void metMessage() {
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
