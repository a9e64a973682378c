/*
 * A static bridge between native code and Android edit boxes. The constructor stores the host
 * frame and the activity and creates the id-to-view table, and the other methods rely on those
 * static fields. Each public setter wraps its arguments in a task and runs it on the UI thread, so
 * callers may be on any thread. canMag returns a new id before its box exists. onEditingBegan,
 * onTextChanged and onEditingEnded pass UI events back to native methods.
 */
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
    /**
     * Scale used by dpToPx; this class never reassigns it, so 1 dp maps to 5 px.
     */
    private static float density = 5.0f;
    /**
     * The next id that canMag hands out; it is only ever incremented, so ids are not reused.
     */
    private static int nextViewId = 0;
    /**
     * Filled by EditTextCreator on the UI thread and searched by id in the keyboard helpers and
     * the id-based tasks.
     */
    static SparseArray<CustomEditText> views;

    public coDiFla(FrameContainer containerHost) {
        host = containerHost;
        activity = (backgroundMacr) backgroundMacr.getAppContext();
        views = new SparseArray<>();
    }

    public static void batchBlo(int viewId, int flag) {
        activity.runOnUiThread(new InputFlagTask(viewId, flag));
    }

    public static void braLoa(int viewId, int alignment) {
        activity.runOnUiThread(new TextAlignmentTask(viewId, alignment));
    }

    public static int canMag(int left, int top, int width, int height, float fontSize) {
        // The id is returned right away while the box is built later on the UI thread; the first
        // call returns 0 and the next returns 1.
        int viewId = nextViewId;
        activity.runOnUiThread(new EditTextCreator(fontSize, left, top, width, height, viewId));
        nextViewId++;
        return viewId;
    }

    public static void cliContextBitw(int viewId, int red, int green, int blue, int alpha) {
        // The arguments arrive as red, green, blue, alpha and are reordered with alpha first for
        // the task.
        activity.runOnUiThread(new TextColorTask(viewId, alpha, red, green, blue));
    }

    public static void daFunc(int viewId, String text) {
        activity.runOnUiThread(new ViewTextTask(viewId, text));
    }

    public static void dataRan(int viewId, String fontName, float fontSize) {
        activity.runOnUiThread(new TextSizeTask(viewId, fontName, fontSize));
    }

    public static void demRadi(int viewId, int red, int green, int blue, int alpha) {
        activity.runOnUiThread(new HintColorTask(viewId, alpha, red, green, blue));
    }

    public static int dpToPx(float dp) {
        // The cast truncates toward zero, so 2.3 dp at density 5 gives 11 px, not 11.5.
        return (int) (density * dp);
    }

    private static native void laserIntInl(int viewId, String text);

    public static void enuDiPe(int viewId, String hintText) {
        activity.runOnUiThread(new HintTextTask(viewId, hintText));
    }

    public static void grSmarStack(int viewId) {
        activity.runOnUiThread(new RemoveEditBoxTask(viewId));
    }

    static void hideKeyboard(int id) {
        // Must run on the main thread; on any other thread it logs an error and returns without
        // hiding anything.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.logError(EMPTY_STRING, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 93, new byte[]{}));
            return;
        }
        InputMethodManager imm = (InputMethodManager) backgroundMacr.getAppContext().getSystemService(InputMethodManager.class);
        CustomEditText editText = views.get(id);
        if (editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // After hiding the keyboard, focus and the keyboard flag go back to the GL view, and
            // the system UI flags are applied again.
            activity.getGlView().setKeyboardShown(false);
            activity.getGlView().requestFocus();
            activity.applySystemUiFlags();
        }
    }

    /**
     * Receives the final text and action code and passes them straight to native code.
     */
    public static void onEditingEnded(int viewId, String text, int action) {
        poLoc(viewId, text, action);
    }

    private static native void poLoc(int viewId, String text, int action);

    public static void impoGroPro(int viewId) {
        activity.runOnUiThread(new ShowKeyboardTask(viewId));
    }

    public static void lvModeling(int viewId, int x, int y, int width, int height) {
        activity.runOnUiThread(new ViewBoundsTask(viewId, x, y, width, height));
    }

    public static void onEditingBegan(int viewId) {
        reTempMem(viewId);
    }

    private static native void reTempMem(int viewId);

    static void showKeyboard(int id) {
        // Like hideKeyboard, this only acts on the main thread and ignores ids that have no box.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.logError(EMPTY_STRING, StringDecoder.decodeKeyFirst((byte) 93, new byte[]{}, new byte[]{}));
            return;
        }
        InputMethodManager imm = (InputMethodManager) backgroundMacr.getAppContext().getSystemService(InputMethodManager.class);
        CustomEditText editText = views.get(id);
        if (editText != null) {
            // The box gets focus before showSoftInput, so the keyboard attaches to this view.
            editText.requestFocus();
            activity.getGlView().requestLayout();
            imm.showSoftInput(editText, 0);
            activity.getGlView().setKeyboardShown(true);
        }
    }


    public static void preSyntaxSett(int viewId, int returnType) {
        activity.runOnUiThread(new ReturnTypeTask(viewId, returnType));
    }

    public static void seFacPol(int viewId, int maxLength) {
        activity.runOnUiThread(new MaxLengthTask(viewId, maxLength));
    }

    public static void specializationCons(int viewId, int inputMode) {
        activity.runOnUiThread(new InputTypeTask(viewId, inputMode));
    }

    public static void statConnectionProgramming(int viewId, boolean visible) {
        activity.runOnUiThread(new VisibilityTask(viewId, visible));
    }

    public static void suspendRes(int viewId) {
        activity.runOnUiThread(new HideKeyboardTask(viewId));
    }

    /**
     * Sends each forwarded text change to native code along with the box id.
     */
    public static void onTextChanged(int viewId, String text) {
        laserIntInl(viewId, text);
    }
}
