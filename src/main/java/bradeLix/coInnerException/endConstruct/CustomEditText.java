/*
 * EditText whose input type is the bitwise OR of two parts stored separately: a mode (content
 * kind) and a flag (variation or capitalisation). Setting one part keeps the other. Return-key
 * actions are looked up in a table. When the box is hosted by backgroundMacr, Back moves focus to
 * the GL view. The updating flag lets other code tell text changes made by the program apart from
 * user edits.
 */
package bradeLix.coInnerException.endConstruct;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/** 引擎的原生输入框 */
public class CustomEditText extends EditText {
    /**
     * The order must match the return-type codes listed on setReturnType, because the code is used
     * as the index.
     */
    private static final int[] RETURN_ACTIONS = {EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_DONE,
            EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_GO,
            EditorInfo.IME_ACTION_NEXT};
    private boolean updating; // 文本由程序设置时为 true，此时不回报改动
    /**
     * Starts as multi-line text, the same as mode 0.
     */
    private int modeType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    private int flagType;
    private float textScale = 1.0f;

    public CustomEditText(Context context) {
        super(context);
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(Boolean value) {
        updating = value;
    }

    public void setTextScale(float scale) {
        textScale = scale;
    }

    /** 输入标志：0 密码，1 不提示，2 词首大写，3 句首大写，4 全大写，5 回车失去焦点 */
    public void setInputFlag(int flag) {
        switch (flag) {
            case 0:
                // Only case 0 changes the transformation method, which masks the typed characters.
                flagType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case 1:
                flagType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                break;
            case 2:
                flagType = InputType.TYPE_TEXT_FLAG_CAP_WORDS;
                break;
            case 3:
                flagType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
                break;
            case 4:
                flagType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
                break;
            case 5:
                // Case 5 sets the flag part to the plain text class. Unknown flag values keep the
                // previous flagType, which is then applied again.
                flagType = InputType.TYPE_CLASS_TEXT;
                break;
        }
        // Combined with the current mode. For example, flag 2 under mode 1 gives TYPE_CLASS_TEXT,
        // VARIATION_EMAIL_ADDRESS and FLAG_CAP_WORDS together.
        setInputType(flagType | modeType);
    }

    /** 输入模式：0 任意，1 邮箱，2 数字，3 电话，4 网址，5 小数，6 单行 */
    public void setInputMode(int mode) {
        switch (mode) {
            case 0:
                modeType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                break;
            case 1:
                modeType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case 2:
                modeType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
                break;
            case 3:
                modeType = InputType.TYPE_CLASS_PHONE;
                break;
            case 4:
                modeType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
                break;
            case 5:
                modeType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED;
                break;
            case 6:
                // Mode 6 leaves out MULTI_LINE, which is the bit KeyListener checks before closing
                // the keyboard on Enter.
                modeType = InputType.TYPE_CLASS_TEXT;
                break;
        }
        // Unknown mode values keep the previous modeType, which is then applied again together
        // with the current flag.
        setInputType(modeType | flagType);
    }

    /** 回车键类型：0 默认，1 完成，2 发送，3 搜索，4 前往，5 下一项 */
    public void setReturnType(int type) {
        // Codes outside 0..5, for example -1 or 6, map to IME_ACTION_NONE.
        int action = type >= 0 && type < RETURN_ACTIONS.length ? RETURN_ACTIONS[type] : EditorInfo.IME_ACTION_NONE;
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen editor, for
        // example in landscape.
        setImeOptions(action | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    /** 水平对齐：0 左，1 居中，2 右 */
    public void setTextHorizontalAlignment(int alignment) {
        if (alignment == 1) {
            // CENTER covers both axes; the other branches set vertical centring explicitly next to
            // the horizontal side.
            setGravity(Gravity.CENTER);
        } else if (alignment == 2) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
    }

    public void setMaxLength(int maxLength) {
        // Replaces every existing filter with a single length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the context is backgroundMacr, and focus moves to its GL
        // view. In any other host, the default Back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && getContext() instanceof backgroundMacr) {
            ((backgroundMacr) getContext()).getGlView().requestFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
