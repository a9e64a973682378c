/*
 * Runs on the main looper and, for message 1, shows a dialog with a title and an editable
 * prefilled text, passing the edited text on when OK is pressed; other message codes are ignored.
 */
package bradeLix.coInnerException.endConstruct;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

/** 主线程消息：1 = 文本对话框（标题，文本），确定后把文本交给引擎 */
class UiHandler extends Handler {
    static final int SHOW_DIALOG = 1;
    private final Activity activity;

    UiHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SHOW_DIALOG) {
            // msg.obj must be a StringPair with first as the title and second as the initial text,
            // or the cast throws.
            StringPair pair = (StringPair) msg.obj;
            final EditText input = new EditText(activity);
            input.setText(pair.second);
            new AlertDialog.Builder(activity)
                    .setTitle(pair.first)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only for the OK button; dismissing the dialog any other way
                            // reports nothing.
                            arrowProPseu.writeUtf8Payload(input.getText().toString());
                        }
                    })
                    .show();
        }
    }
}
