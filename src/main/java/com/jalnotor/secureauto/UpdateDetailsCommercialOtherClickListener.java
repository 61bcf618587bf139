/*
 * Validates the commercial update form before submitting. It checks in order: network, the FNOL_ID
 * extra, remarks, then kilometres. The first failing check is the only one reported, and
 * submitDetails runs only when all of them pass. Example: with remarks and kilometres both empty,
 * only "Remark is missing" appears.
 */
package com.jalnotor.secureauto;

import android.view.View;
import android.widget.Toast;

import com.jalnotor.secureauto.dialog.NetworkChecker;

/**
 * Click listener to submit the commercial update details entered.
 * Checks if all data is provided.
 * Triggers submit process.
 */
class UpdateDetailsCommercialOtherClickListener implements View.OnClickListener {
    final UpdateDetailsCommercialOther detailsActivity;

    UpdateDetailsCommercialOtherClickListener(UpdateDetailsCommercialOther detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public void onClick(View view) {
        // A non-zero connectivity status counts as online; 0 goes straight to the network toast.
        if (NetworkChecker.getConnectivityStatus(detailsActivity) != 0) {
            // The case id comes from the FNOL_ID extra supplied by whichever screen launched this
            // one.
            String caseId = detailsActivity.getIntent().getStringExtra("FNOL_ID");
            if (!caseId.equals("")) {
                String remarks = detailsActivity.remarksEdit.getText().toString();
                if (!remarks.equals("")) {
                    String kilometres = detailsActivity.kilometresEdit.getText().toString();
                    if (!kilometres.equals("")) {
                        // Reached only when the case id, remarks and kilometres are all non-empty.
                        detailsActivity.submitDetails();
                    } else {
                        // These dialogs pass false as their last argument, while
                        // InspectionStatusCallback passes true.
                        detailsActivity.helper.showAlertDialog(detailsActivity, "Error", "Kilometres is missing", false);
                    }
                } else {
                    detailsActivity.helper.showAlertDialog(detailsActivity, "Error", "Remark is missing", false);
                }
            } else {
                detailsActivity.helper.showAlertDialog(detailsActivity, "Error", "FNOLID is missing", false);
            }
        } else {
            Toast.makeText(detailsActivity.requestManager.getContext(), "Error:Network Unavailable!!", Toast.LENGTH_LONG).show();
        }
    }
}
