/*
 * Negative-button handler for the MessageUtil.showDialog() dialog; it only dismisses the dialog
 * and leaves the app running.
 */
package evraTix.immBlockPl.core.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final MessageUtil util;
	
	DismissClickListener(MessageUtil util) {
	    this.util = util;
	}
	@Override
    public void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
	}
}
