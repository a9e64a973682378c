/*
 * Builds and shows a modal alert with two buttons: the positive one asks ActivityStack to exit the
 * app, passing a flag read from RemoteConfig, and the negative one only dismisses the dialog.
 * Callers get the shared instance through getInstance and pass showDialog an activity context.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import evraTix.immBlockPl.core.ui.ActivityStack;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

/**
 * Диалог подтверждения выхода
 */
public class ConfirmDialog {
    /**
     * Получить экземпляр этого класса
     * @return экземпляр класса диалога подтверждения
     */
    public static ConfirmDialog getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * Показать диалог
     * @param context контекст активити
     */
    public void showDialog(final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(StringDecoder.decodeFirst(new byte[]{}, new byte[]{}, (byte) -23));
        builder.setPositiveButton(StringDecoder.decodeFirst(new byte[]{}, new byte[]{}, (byte) -23), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is read from remote configuration when the button is clicked, not when
                // the dialog is built.
                ActivityStack.getInstance().exitApp(context, RemoteConfig.getBooleanSetting40());
            }
        });
        builder.setNegativeButton(StringDecoder.decodeSecond((byte) -23, new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();
        // With cancel turned off, the back key and outside touches do not close the dialog, so the
        // user must pick a button.
        dialog.setCancelable(false);
        dialog.show();
    }
}
