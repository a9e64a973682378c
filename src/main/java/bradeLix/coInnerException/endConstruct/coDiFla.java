package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import android.os.Looper;
import android.util.SparseArray;
import android.view.inputmethod.InputMethodManager;

import evraTix.immBlockPl.crypto.Logger;

public class coDiFla {
    static final String EMPTY_STRING = "";
    static FrameContainer host = null;
    static backgroundMacr activity = null;
    private static float density = 5.0f;
    private static int nextViewId = 0;
    static SparseArray<CustomEditText> views;

    public coDiFla(FrameContainer containerHost) {
        host = containerHost;
        activity = (backgroundMacr) backgroundMacr.getAppContext();
        views = new SparseArray<>();
    }

    public static void batchBlo(int propHandle, int batchFlags) {
        activity.runOnUiThread(new BatchBlockTask(propHandle, batchFlags));
    }

    public static void braLoa(int viewId, int textSize) {
        activity.runOnUiThread(new BrushAlphaTask(viewId, textSize));
    }

    public static int canMag(int left, int top, int width, int height, float fontSize) {
        int viewId = nextViewId;
        activity.runOnUiThread(new EditTextCreator(fontSize, left, top, width, height, viewId));
        nextViewId++;
        return viewId;
    }

    public static void cliContextBitw(int viewId, int red, int green, int blue, int alpha) {
        activity.runOnUiThread(new TextColorTask(viewId, alpha, red, green, blue));
    }

    public static void daFunc(int viewId, String text) {
        activity.runOnUiThread(new ViewTextTask(viewId, text));
    }

    public static void dataRan(int viewId, String hintText, float margin) {
        activity.runOnUiThread(new TextSizeTask(viewId, hintText, margin));
    }

    public static void demRadi(int viewId, int red, int green, int blue, int alpha) {
        activity.runOnUiThread(new HintColorTask(viewId, alpha, red, green, blue));
    }

    public static int dpToPx(float dp) {
        return (int) (density * dp);
    }

    private static native void laserIntInl(int viewId, String text);

    public static void enuDiPe(int viewId, String hintText) {
        activity.runOnUiThread(new HintTextTask(viewId, hintText));
    }

    public static void grSmarStack(int gravity) {
        activity.runOnUiThread(new SmartStackTask(gravity));
    }

    static void hideKeyboard(int id) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.logError(EMPTY_STRING, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 93, new byte[]{}));
            return;
        }
        InputMethodManager imm = (InputMethodManager) backgroundMacr.getAppContext().getSystemService(InputMethodManager.class);
        CustomEditText editText = (CustomEditText) views.get(id);
        if (editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            activity.getGlView().setKeyboardShown(false);
            activity.getGlView().requestFocus();
            activity.applySystemUiFlags();
        }
    }

    public static void setPosition(int viewId, String propertyName, int value) {
        poLoc(viewId, propertyName, value);
    }

    private static native void poLoc(int i, String str, int i2);

    public static void impoGroPro(int viewId) {
        activity.runOnUiThread(new ShowKeyboardTask(viewId));
    }

    public static void lvModeling(int viewId, int x, int y, int width, int height) {
        activity.runOnUiThread(new ViewBoundsTask(viewId, x, y, width, height));
    }

    public static void releaseViewMemory(int viewId) {
        reTempMem(viewId);
    }

    private static native void reTempMem(int i);

    static void showKeyboard(int id) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.logError(EMPTY_STRING, StringDecoder.decodeKeyFirst((byte) 93, new byte[]{}, new byte[]{}));
            return;
        }
        InputMethodManager imm = (InputMethodManager) backgroundMacr.getAppContext().getSystemService(InputMethodManager.class);
        CustomEditText layout = (CustomEditText) views.get(id);
        if (layout != null) {
            layout.requestFocus();
            activity.getGlView().requestLayout();
            imm.showSoftInput(layout, 0);
            activity.getGlView().setKeyboardShown(true);
        }
    }


    public static void preSyntaxSett(int viewId, int alignment) {
        activity.runOnUiThread(new GravityTask(viewId, alignment));
    }

    public static void seFacPol(int viewId, int maxChars) {
        activity.runOnUiThread(new SeFacTask(viewId, maxChars));
    }

    public static void specializationCons(int viewId, int flags) {
        activity.runOnUiThread(new InputTypeTask(viewId, flags));
    }

    public static void statConnectionProgramming(int viewId, boolean enabled) {
        activity.runOnUiThread(new EnabledStateTask(viewId, enabled));
    }

    public static void suspendRes(int viewId) {
        activity.runOnUiThread(new HideKeyboardTask(viewId));
    }

    public static void setText(int propHandle, String text) {
        laserIntInl(propHandle, text);
    }
}
