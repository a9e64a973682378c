/*
 * EditText subclass that serves as a host-driven on-screen text input, drawing its own underline
 * in place of the default background. configureAndShow sets the length limit, initial text,
 * cursor, IME action and input type, then makes the field visible, focuses it and attaches the
 * editor-action and text-change listeners; hide makes the host's editor view invisible and
 * detaches the same listeners. Every input connection the framework creates is routed through one
 * DigitInputConnection, whose target is replaced on each creation. A global layout listener is
 * registered once, at construction.
 */
package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.RelativeLayout;

import evraTix.immBlockPl.crypto.Logger;

class ImeEditText extends EditText {
    innerDatagramFull host;
    private backgroundMacr hostContext;
    int screenHeight;

    private final String logTag = ImeEditText.class.getSimpleName();
    boolean multiline = false;
    private TextWatcher textWatcher = null;

    private Paint linePaint;
    /**
     * Parsed once per instance from a decoded string; Color.parseColor throws if the string is not
     * a colour it accepts, so construction would fail.
     */
    private int lineColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)-47));
    private float strokeWidth = 2;
    boolean keyboardShown = false;

    private int topOffset = 0;

    /**
     * Clearing the background drops the default EditText underline, which onDraw replaces. The
     * text watcher is built once here so that detachListeners can remove the same instance that
     * attachListeners added.
     */
    public ImeEditText(backgroundMacr context, innerDatagramFull engineCtrl) {
        super(context);
        hostContext = context;
        host = engineCtrl;
        this.setBackground(null);
        this.setTextColor(Color.BLACK);
        WindowManager wm = (WindowManager) context.getSystemService(WindowManager.class);
        Display dm =  wm.getDefaultDisplay();
        // Height of the default display, kept for other code in the package.
        screenHeight = dm.getHeight();

        linePaint = new Paint();
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);

        textWatcher = new TextChangeWatcher(ImeEditText.this);

        registerLayoutListener();
    }

    /**
     * Counterpart of attachListeners; after it runs, edits and editor actions no longer reach the
     * handlers.
     */
    private void detachListeners() {

        setOnEditorActionListener(null);

        removeTextChangedListener(textWatcher);
    }

    /**
     * host.prepareInput runs before the option is set. The name is tested against five decoded
     * names in order, and the first match wins; each match adds IME_FLAG_NO_EXTRACT_UI, which
     * keeps the keyboard from opening a full-screen extract editor. inputAction must be non-null
     * because contentEquals is called on it.
     */
    private void applyImeAction(String inputAction) {
        String imeAction = null;

        host.prepareInput();

        if (inputAction.contentEquals(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)-47)))  {
            this.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            imeAction = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)-47);
        } else if (inputAction.contentEquals(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)-47))) {
            this.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            imeAction = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)-47);
        } else if (inputAction.contentEquals(StringDecoder.decodeByteFirst((byte)-47, new byte[]{}, new byte[]{}))) {
            this.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            imeAction = StringDecoder.decodeByteFirst((byte)-47, new byte[]{}, new byte[]{});
        } else if (inputAction.contentEquals(StringDecoder.decodeByteFirst((byte)-47, new byte[]{}, new byte[]{}))) {
            this.setImeOptions(EditorInfo.IME_ACTION_GO | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            imeAction = StringDecoder.decodeByteFirst((byte)-47, new byte[]{}, new byte[]{});
        } else if (inputAction.contentEquals(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)-47))) {
            this.setImeOptions(EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            imeAction = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)-47);
        } else {
            // No match leaves the IME options unchanged and passes null to host.setImeAction
            // below.
            Logger.logError(this.logTag, StringDecoder.decodeByteFirst((byte)-47, new byte[]{}, new byte[]{}) + inputAction);
        }

        host.setImeAction(imeAction);
    }

    /**
     * The margin places the bottom edge of the field at topOffset. For example, offset 800 and
     * height 120 give a top margin of 680; before the first layout getHeight is 0, so the margin
     * equals the offset. The host's editor view must use RelativeLayout.LayoutParams, or the cast
     * throws.
     */
    final void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) host.getEditorView().getLayoutParams();
        params.topMargin = this.topOffset-this.getHeight();
        this.setLayoutParams(params);
        this.requestLayout();
    }

    private void registerLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWatcher(ImeEditText.this));
    }

    /**
     * The multiline flag only affects the first, plain-text branch; every other type ignores it.
     */
    private void applyInputType(String inputType, boolean multiline) {
        if (inputType.contentEquals(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)-47))) {
            if (multiline) {
                this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            } else {
                this.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        } else if (inputType.contentEquals(StringDecoder.decodeByteFirst((byte)-47, new byte[]{}, new byte[]{}))) {
            this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (inputType.contentEquals(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)-47))) {
            this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (inputType.contentEquals(StringDecoder.decodeByteFirst((byte)-47, new byte[]{}, new byte[]{}))) {
            this.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (inputType.contentEquals(StringDecoder.decodeByteMiddle(new byte[]{}, (byte)-47, new byte[]{}))) {
            this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            // An unknown type is logged and the previous input type stays in effect.
            Logger.logError(this.logTag, StringDecoder.decodeByteFirst((byte)-47, new byte[]{}, new byte[]{}) + inputType);
        }
    }

    private void attachListeners() {
        setOnEditorActionListener(new EditorActionHandler(ImeEditText.this));

        this.addTextChangedListener(textWatcher);
    }

    /**
     * The filter is installed before setText, so the initial text is cut to maxLength. Listeners
     * are attached last, so this setText does not reach the text watcher as long as hide ran after
     * any earlier show.
     */
    public void configureAndShow(String initialText, int maxLength, boolean multiline, boolean keepOpen, String imeAction, String inputType) {
        this.multiline = multiline;

        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        this.setFilters(filters);
        this.setText(initialText);
        // If the filter truncated the text, the cursor goes to the end of what remains: maxLength
        // 5 with "abcdefgh" gives the text "abcde" and the cursor at 5.
        if (this.getText().length() >= initialText.length()) {
            this.setSelection(initialText.length());
        } else {
            this.setSelection(this.getText().length());
        }

        applyImeAction(imeAction);
        applyInputType(inputType, this.multiline);

        this.setVisibility(View.VISIBLE);
        this.requestFocus();
        attachListeners();
    }

    // Routes the keyboard's connection through the wrapping connection.
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return inputConnection;
    }

    /**
     * Created with a null target; onCreateInputConnection supplies the real target before the
     * connection is returned to the keyboard.
     */
    private DigitInputConnection inputConnection = new DigitInputConnection(ImeEditText.this, null, true);

    // Draws an underline just above half of the bottom padding.
    @Override
    protected void onDraw(Canvas canvas) {
        // Example: height 100, bottom padding 20 and stroke 2 put the line at y = 100 − 10 − 2 =
        // 88. Adding the scroll offset keeps the line under the visible area when the text scrolls
        // sideways. Drawing before super lets the text paint over it.
        int paddingHeight = this.getPaddingBottom() / 2;
        canvas.drawLine(getScrollX(), this.getHeight() - paddingHeight - strokeWidth,
                this.getScrollX() + this.getWidth(), this.getHeight() - paddingHeight - strokeWidth, linePaint);
        super.onDraw(canvas);
    }

    public void hide() {
        host.getEditorView().setVisibility(View.INVISIBLE);
        detachListeners();
    }

    /**
     * Drops the last character and moves the cursor to the end, whatever its earlier position.
     * Empty text is left alone, and a single character becomes "".
     */
    public void backspace() {
        String currentText = ImeEditText.this.getText().toString();
        if (currentText.length() > 0) {
            String newText = "";
            if (currentText.length() > 1) {
                newText = currentText.substring(0, ImeEditText.this.length()-1);
            }
            ImeEditText.this.setText(newText);
            ImeEditText.this.setSelection(newText.length());
        }
    }
}
