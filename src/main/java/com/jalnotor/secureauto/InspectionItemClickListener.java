/*
 * Opens the inspection report screen for the case row the user taps, passing that row's
 * CaseDetails in the intent under the key "CaseDetails".
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotor.secureauto.data.model.CaseDetails;

class InspectionItemClickListener implements AdapterView.OnItemClickListener {
    final MainListCallback owner;

    InspectionItemClickListener(MainListCallback callback) {
        owner = callback;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The position indexes owner.activity.resultItems directly, so that list must stay in
        // adapter order.
        CaseDetails caseDetails = (CaseDetails)owner.activity.resultItems.get(i);
        // The intent names an action string rather than a class, so it only resolves if the report
        // activity declares that action in an intent filter.
        Intent intent = new Intent("com.jalnotor.secureauto.InspectionReportActivity");
        intent.putExtra("CaseDetails", caseDetails);
        owner.activity.startActivity(intent);
    }
}
