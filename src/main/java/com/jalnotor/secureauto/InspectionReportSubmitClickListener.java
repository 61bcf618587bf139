package com.jalnotor.secureauto;

import android.view.View;
import android.widget.Toast;

/**
 * Click listener that checks the inspection status before the mobile status update.
 * Only surveyors may proceed.
 */
class InspectionReportSubmitClickListener implements View.OnClickListener {
    final InspectionReportActivity activity;

    InspectionReportSubmitClickListener(InspectionReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Non-surveyors get a toast. A surveyor with an empty caseId gets no response at all.
        if (activity.prefs.getString("user_type", "").equals("surveyor")) {
            //verifies the inspection completion status
            if (!activity.caseId.equals("")) {
                // InspectionStatusCallback opens the status update only when the server returns no
                // error.
                activity.checkInspectionStatus(activity.caseId);
            }
        } else {
            Toast.makeText(activity, "You are not authorized!", Toast.LENGTH_LONG).show();
        }
    }
}
