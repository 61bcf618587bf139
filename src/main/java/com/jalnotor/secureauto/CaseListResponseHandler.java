package com.jalnotor.secureauto;

import android.widget.Toast;

import org.json.JSONObject;

import com.jalnotor.secureauto.adapter.InspectionListAdapter;

class CaseListResponseHandler extends com.a.b.c {
    final PhotographActivity activity;

    CaseListResponseHandler(PhotographActivity photographActivity) {
        activity = photographActivity;
    }

    public void showCaseList(String s, JSONObject jsonobject, com.a.b.d status) {
        // caseList is replaced before the adapter and click listener are set, so a clicked
        // position indexes the list that is shown.
        if (jsonobject != null) {
            activity.caseList = com.jalnotor.secureauto.data.api.CaseListParser.parseCaseList(jsonobject.toString());
            activity.inspectionList.setAdapter(new InspectionListAdapter(activity, activity.caseList));
            activity.inspectionList.setOnItemClickListener(new CaseItemClickListener(this));
        } else {
            // On a null body the previous list stays in place and status.g() is shown.
            Toast.makeText(activity.caseRequest.b(), "Error:" + status.g(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void a(String s, Object obj, com.a.b.d status) {
        showCaseList(s, (JSONObject) obj, status);
    }

}
