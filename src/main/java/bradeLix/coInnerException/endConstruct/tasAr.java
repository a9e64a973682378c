/*
 * Forwards every GLSurfaceView renderer callback straight to a static native method, and turns
 * single touch events into begin or end calls by remembering which touch ids are currently
 * pressed. Multi-touch moves and resume requests pass through without touching that state.
 */
package bradeLix.coInnerException.endConstruct;

import android.opengl.GLSurfaceView;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** GL 渲染器：每帧与触摸都交给引擎（在 GL 线程上） */
public class tasAr implements GLSurfaceView.Renderer {
    /**
     * Ids whose begin has been sent but not yet their end.
     */
    private final Set<Integer> pressed = new HashSet<Integer>();

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        nativeInit();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        nativeResize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        nativeRender();
    }

    /** 开始（恢复）渲染 */
    public void startRendering() {
        nativeResume();
    }

    /** 多个触点移动 */
    public void handleTouchesMove(int[] ids, float[] xs, float[] ys) {
        nativeTouchesMove(ids, xs, ys);
    }

    /** 单个触点：未按下时为按下，已按下时为抬起 */
    public void handleTouch(int id, float x, float y) {
        // add returns false for an id already present, so calls alternate: the first call for id 3
        // sends begin, the second end, the third begin again.
        if (pressed.add(id)) {
            nativeTouchBegin(id, x, y);
        } else {
            pressed.remove(id);
            nativeTouchEnd(id, x, y);
        }
    }

    private static native void nativeInit();

    private static native void nativeResize(int width, int height);

    private static native void nativeRender();

    private static native void nativeResume();

    private static native void nativeTouchBegin(int id, float x, float y);

    private static native void nativeTouchEnd(int id, float x, float y);

    private static native void nativeTouchesMove(int[] ids, float[] xs, float[] ys);
}
