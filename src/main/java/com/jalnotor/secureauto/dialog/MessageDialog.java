package com.jalnotor.secureauto.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.jalnotor.secureauto.R;

/**
 * Simple message dialog with icons
 *
 */
public class MessageDialog {

    /**
     * Display a generic message dialog.
     *
     * @param context
     * @param title
     * @param message
     * @param result
     */
    public void showAlertDialog(Context context, String title, String message, Boolean result) {

        // A null result leaves the dialog without an icon; true shows the success icon and false
        // the fail icon.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        if (result != null) {
            alertDialog.setIcon(result ? R.drawable.success : R.drawable.fail);
        }
        // The OK button closes the dialog through the listener's click.
        alertDialog.setButton("OK", new DismissListener(this));
        alertDialog.show();
    }
}
