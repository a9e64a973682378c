package evraTix.lorneMex.searchInt;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentional no-op; the button only closes the dialog.
    }
}
