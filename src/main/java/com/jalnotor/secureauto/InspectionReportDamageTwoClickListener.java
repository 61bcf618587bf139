/*
 * Opens DamageDetailTwo for the case shown on the inspection report, allowed only when the stored
 * user_type is "surveyor".
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class InspectionReportDamageTwoClickListener implements View.OnClickListener {
    final InspectionReportActivity activity;

    InspectionReportDamageTwoClickListener(InspectionReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.prefs.getString("user_type","").equals("surveyor")){
            Intent i=new Intent("com.jalnotor.secureauto.DamageDetailTwo");
            // The current caseDetails is attached under "CaseDetails" so the next screen works on
            // the same case.
            i.putExtra("CaseDetails", activity.caseDetails);
            activity.startActivity(i);
        }else{
            Toast.makeText(activity, "You are not authorized!", Toast.LENGTH_LONG ).show();
        }
    }
}
