package com.jalnotor.secureauto.dialog;

import android.content.DialogInterface;

/**
 * Acts as an event listener used when we want to dismiss the dialog
 */
class DismissListener implements DialogInterface.OnClickListener {

    final MessageDialog dialog;

    DismissListener(MessageDialog messageDialog) {
        dialog = messageDialog;
    }

    /**
     * An alert dialog closes itself after a button click, so nothing more is needed here.
     */
    @Override
    public void onClick(DialogInterface dialog, int arg1) {
    }
}
