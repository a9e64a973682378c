package evraTix.immBlockPl.core.ui;

import crypto.StringDecoder;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class MessageUtil {
	//
	// Singleton instance initialization
	//
	public static MessageUtil getInstance() {
		return MessageUtilHolder.instance;
	}
	
    //
    // Toast utility methods
    //
    /**
     * Show a Toast with the shortest displaying duration possible.
     * @param text
     */
    public static void showShortToast(String text) {
        try {
            showShortToast(ActivityStack.getInstance().getTopActivity(), text);
        } catch (Exception ex) {
            // ignore if no context is available. 
        }
    }
    
    /**
     * Display a Toast using the context of the top-most activity.
     * @param text
     */
    public static void showLongToast(String text) {
        try {
            showLongToast(ActivityStack.getInstance().getTopActivity(), text);
        } catch (Exception ex) {
            // ignore if no context is available. 
        }
    }
    
    /**
     * Show a Toast with the shortest displaying duration possible.
     * @param context - Context of the calling activity
     * @param text	- Text to display
     */
    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Show a Toast with the longer displaying duration possible.
     * @param context - Context of the calling activity
     * @param text	- Text to display
     */
    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
    
	public void showDialog(Context context, boolean restart) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);  

		builder.setIcon(context.getApplicationInfo().icon);
		builder.setTitle(context.getApplicationInfo().labelRes);
		String message = StringDecoder.decode(new byte[] {}, new byte[] {}, (byte) 115);
		builder.setMessage(message);
		builder.setCancelable(false);
		String negCaption = StringDecoder.decode((byte) 115, new byte[] {}, new byte[] {});
		builder.setNegativeButton(negCaption, new DismissClickListener(this));
		String posCaption = StringDecoder.decode((byte) 115, new byte[] {}, new byte[] {});
		builder.setPositiveButton(posCaption, new RestartClickListener(this, context, restart));
		
		builder.create();
		builder.show();
	}

	//
	// Package-private constructor, use getInstance()
	//
	MessageUtil() {

    }
}
