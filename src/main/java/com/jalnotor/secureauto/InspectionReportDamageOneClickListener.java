/*
 * Opens DamageDetailsOne for the case currently shown on the inspection report, and only for
 * surveyors.
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class InspectionReportDamageOneClickListener implements View.OnClickListener {
    final InspectionReportActivity activity;

    InspectionReportDamageOneClickListener(InspectionReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // user_type must equal "surveyor" exactly. An unset preference reads as "" and falls to
        // the toast.
        if (activity.prefs.getString("user_type", "").equals("surveyor")) {
            Intent intent = new Intent("com.jalnotor.secureauto.DamageDetailsOne");
            // The case travels under the key "CaseDetails", which the receiving screen must read
            // by the same name.
            intent.putExtra("CaseDetails", activity.caseDetails);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "You are not authorized!", Toast.LENGTH_LONG).show();
        }
    }
}
