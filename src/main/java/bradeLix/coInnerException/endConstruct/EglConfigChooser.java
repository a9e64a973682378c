/*
 * Builds an EGL attribute list from six bit sizes supplied by the engine, in the order red, green,
 * blue, alpha, depth, stencil, and asks EGL for one matching config that can render OpenGL ES 2.
 */
package bradeLix.coInnerException.endConstruct;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/** 按引擎给的位数（红、绿、蓝、透明、深度、模板）选 EGL 配置 */
class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * EGL10 has no constant for the ES2 renderable bit, so the EGL 1.4 value is declared here.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private final int[] attribs;

    EglConfigChooser(int[] attribs) {
        this.attribs = attribs;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] spec = {
                EGL10.EGL_RED_SIZE, attribs[0], EGL10.EGL_GREEN_SIZE, attribs[1],
                EGL10.EGL_BLUE_SIZE, attribs[2], EGL10.EGL_ALPHA_SIZE, attribs[3],
                EGL10.EGL_DEPTH_SIZE, attribs[4], EGL10.EGL_STENCIL_SIZE, attribs[5],
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only the first match is used. If no config matches, this returns null. An attribs array
        // shorter than six throws ArrayIndexOutOfBoundsException while the list is built.
        if (egl.eglChooseConfig(display, spec, configs, 1, count) && count[0] > 0) {
            return configs[0];
        }
        return null;
    }
}
