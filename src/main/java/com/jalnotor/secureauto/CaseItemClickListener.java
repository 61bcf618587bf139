/*
 * Opens an upload-type chooser when a case-list row is tapped. It takes the fnolId of the
 * CaseDetails at the tapped position in the activity's caseList and shows a dialog with a radio
 * group and a button. The radio group, the dialog and that fnolId go to an UploadTypeClickListener
 * on the button, which acts on the choice.
 */
package com.jalnotor.secureauto;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioGroup;

import com.jalnotor.secureauto.data.model.CaseDetails;

class CaseItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CaseListResponseHandler handler;

    CaseItemClickListener(CaseListResponseHandler caselistresponsehandler) {
        handler = caselistresponsehandler;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // position indexes caseList directly because the list's adapter was built over that same
        // caseList.
        String fnolId = ((CaseDetails) handler.activity.caseList.get(position)).fnolId;
        final Dialog dialog = new Dialog(handler.activity);
        dialog.setContentView(R.layout.select_upload_type_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bubble_bg);
        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_upload_type);
        Button btnUploadType = (Button) dialog.findViewById(R.id.btn_upload_type);
        btnUploadType.setOnClickListener(new UploadTypeClickListener(this, radioGroup, dialog, fnolId));
        dialog.setTitle("Select Upload Type");
        dialog.show();
    }

}
