/*
 * When run, resolves a typeface and an optional pixel size for one registered edit box and applies
 * them; a missing box is skipped.
 */
package bradeLix.coInnerException.endConstruct;

import android.graphics.Typeface;
import android.util.TypedValue;

/** 输入框的字体与字号（UI 线程） */
class TextSizeTask implements Runnable {
    final int viewId;
    final String fontName;
    final float fontSize;

    TextSizeTask(int viewId, String fontName, float fontSize) {
        this.viewId = viewId;
        this.fontName = fontName;
        this.fontSize = fontSize;
    }

    @Override
    public void run() {
        CustomEditText v = coDiFla.views.get(viewId);
        if (v == null) {
            return;
        }
        Typeface typeface = Typeface.DEFAULT;
        // An empty name keeps Typeface.DEFAULT; otherwise the cache is tried first and, if it
        // throws, a system family of that name is created.
        if (!fontName.isEmpty()) {
            try {
                typeface = TypefaceCache.getTypeface(v.getContext(), fontName);
            } catch (Exception e) {
                typeface = Typeface.create(fontName, Typeface.NORMAL);
            }
        }
        // A negative size leaves the current size alone; 0 and above are set in raw pixels, so 48
        // means 48 px.
        if (fontSize >= 0) {
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
        v.setTypeface(typeface);
    }
}
