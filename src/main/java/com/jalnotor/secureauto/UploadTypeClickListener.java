/*
 * Acts on the upload-type dialog's button. It reads the checked radio button's label, dismisses
 * the dialog, finishes the PhotographActivity reached through itemHandler, and starts an activity
 * by action name with the FNOL id. Manual in any letter case selects the ManualPhotoUpload action;
 * every other label selects AutomaticImageUpload.
 */
package com.jalnotor.secureauto;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class UploadTypeClickListener implements android.view.View.OnClickListener {

    final RadioGroup group;
    final Dialog dialog;
    final String fnolId;
    final CaseItemClickListener itemHandler;

    UploadTypeClickListener(CaseItemClickListener caseitemclicklistener, RadioGroup radioGroup, Dialog dialog1, String s) {
        itemHandler = caseitemclicklistener;
        group = radioGroup;
        dialog = dialog1;
        fnolId = s;
    }

    public void onClick(View view) {
        int selectedId = group.getCheckedRadioButtonId();
        // A radio button must be checked first: with none checked the id is -1 and no RadioButton
        // is found.
        RadioButton selectedValue = (RadioButton) dialog.findViewById(selectedId);
        String value = selectedValue.getText().toString();
        dialog.dismiss();
        Intent intent;
        if (value.equalsIgnoreCase("Manual")) {
            itemHandler.handler.activity.finish();
            intent = new Intent("com.jalnotor.secureauto.ManualPhotoUpload");
            // The id travels under the extra key FNOL in both branches.
            intent.putExtra("FNOL", fnolId);
            // CLEAR_TOP removes activities above an existing instance of the target in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            itemHandler.handler.activity.startActivity(intent);
        } else {

            itemHandler.handler.activity.finish();
            intent = new Intent("com.jalnotor.secureauto.AutomaticImageUpload");
            intent.putExtra("FNOL", fnolId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            itemHandler.handler.activity.startActivity(intent);
        }
    }

}
