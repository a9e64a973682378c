/*
 * GLSurfaceView for OpenGL ES 2 that turns touches into TouchTask and TouchesMoveTask runnables
 * queued on the GL thread. Accelerometer readings are forwarded through a static reference to the
 * most recently built view. When the keyboard is marked as shown, the first finger down hides it
 * and takes focus back.
 */
package bradeLix.coInnerException.endConstruct;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 引擎的 GL 视图：触摸与加速度计事件排到 GL 线程 */
public class EngineGlSurfaceView extends GLSurfaceView {
    /**
     * Set in the constructor and replaced by each new instance; it is never cleared.
     */
    private static EngineGlSurfaceView current;
    tasAr renderer;
    private CustomEditText editText;
    private boolean multiTouchEnabled = true; // 多点触控
    private boolean keyboardShown;

    public EngineGlSurfaceView(Context context) {
        super(context);
        current = this;
        setEGLContextClientVersion(2);
        setFocusableInTouchMode(true);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        // Throws ClassCastException unless the renderer is a tasAr.
        this.renderer = (tasAr) renderer;
        super.setRenderer(renderer);
    }

    public void attachEditText(CustomEditText view) {
        editText = view;
    }

    public void setMultiTouchEnabled(boolean enabled) {
        multiTouchEnabled = enabled;
    }

    public void setKeyboardShown(boolean shown) {
        keyboardShown = shown;
    }

    /** 加速度计读数交给引擎 */
    public static void onAccelerometer(final float x, final float y, final float z, final long timestamp) {
        if (current != null) {
            current.queueEvent(new Runnable() {
                @Override
                public void run() {
                    // Runs on the GL thread because queueEvent hands it to that thread.
                    childInlineComposition.queuCleanupSm(x, y, z, timestamp);
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // With multi-touch off, only pointer index 0 is sent; for example, a two-finger move
            // sends one id.
            int n = multiTouchEnabled ? e.getPointerCount() : 1;
            int[] ids = new int[n];
            float[] xs = new float[n];
            float[] ys = new float[n];
            for (int i = 0; i < n; i++) {
                ids[i] = e.getPointerId(i);
                xs[i] = e.getX(i);
                ys[i] = e.getY(i);
            }
            queueEvent(new TouchesMoveTask(this, ids, xs, ys));
        } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || (multiTouchEnabled && (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP))) {
            // Only the first finger down hides the keyboard. Pointer down and up events are
            // ignored entirely when multi-touch is off.
            if (action == MotionEvent.ACTION_DOWN && keyboardShown) {
                // 触摸画面时收起软键盘
                View focused = ((Activity) getContext()).getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(InputMethodManager.class);
                if (focused != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
                requestFocus();
                keyboardShown = false;
            }
            // getActionIndex selects the finger that changed; for example, the second finger on
            // ACTION_POINTER_DOWN.
            int i = e.getActionIndex();
            queueEvent(new TouchTask(this, e.getPointerId(i), e.getX(i), e.getY(i)));
        }
        // Always consumes the event, including CANCEL and any other action that queues nothing.
        return true;
    }
}
