/*
 * Positive-button handler for MessageUtil.showDialog(): dismisses the dialog, then exits the app
 * through ActivityStack.
 */
package evraTix.immBlockPl.core.ui;

import android.content.Context;
import android.content.DialogInterface;

class RestartClickListener implements DialogInterface.OnClickListener {	
	final MessageUtil util;
	final Context context;
	final boolean restart;
	
	RestartClickListener(MessageUtil util, Context context, boolean restart) {
	    this.util = util;
	    this.context = context;
	    this.restart = restart;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
	    // restart becomes removeTasks: true only finishes activities and removes their tasks,
	    // while false also kills the app's processes and calls System.exit.
	    ActivityStack.getInstance().exitApp(context, restart);
	}
}
