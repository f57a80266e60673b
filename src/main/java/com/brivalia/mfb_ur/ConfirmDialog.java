/*
 * Builds one exit dialog for an activity when constructed and shows it on demand. Each button
 * first acts on the activity or the dialog, then reports the choice to the caller's callback.
 */
package com.brivalia.mfb_ur;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to leave: yes finishes the activity, no only dismisses.
 */
public class ConfirmDialog {

    /**
     * Both methods are called from the button handlers, after that button's own action has taken
     * effect.
     */
    public interface ConfirmCallBack {
        void onPositive();

        void onNegative();
    }

    private final AlertDialog dialog;

    public ConfirmDialog(final Activity activity, final ConfirmCallBack callBack) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // finish() comes first, so onPositive runs while the activity is already
                        // finishing. The dialog is not dismissed here; the alert dialog's default
                        // button handling closes it.
                        activity.finish();
                        callBack.onPositive();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Dismissing only closes the dialog and keeps the activity open;
                        // onNegative follows.
                        dialogInterface.dismiss();
                        callBack.onNegative();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
