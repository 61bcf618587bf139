/*
 * Shows the case-list reply for PhotographActivity. callback casts the body and calls
 * showCaseList, which parses it into the activity's caseList, binds that list to inspectionList
 * through an InspectionListAdapter and sets a CaseItemClickListener. The listener later reads
 * caseList through this handler's activity field, so the rows and the list it indexes come from
 * the same parse.
 */
package com.jalnotor.secureauto;

import android.widget.Toast;

import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.adapter.InspectionListAdapter;

class CaseListResponseHandler extends AjaxCallback {
    final PhotographActivity activity;

    CaseListResponseHandler(PhotographActivity photographActivity) {
        activity = photographActivity;
    }

    public void showCaseList(String s, JSONObject jsonobject, AjaxStatus status) {
        if (jsonobject != null) {
            activity.caseList = com.jalnotor.secureauto.data.api.CaseListParser.parseCaseList(jsonobject.toString());
            activity.inspectionList.setAdapter(new InspectionListAdapter(activity, activity.caseList));
            activity.inspectionList.setOnItemClickListener(new CaseItemClickListener(this));
        } else {
            // On a null body the previous list stays in place and status.getMessage() is shown.
            Toast.makeText(activity.caseRequest.getContext(), "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * null passes the cast and reaches the error toast. A non-JSONObject result throws
     * ClassCastException.
     */
    @Override
    public void callback(String s, Object obj, AjaxStatus status) {
        showCaseList(s, (JSONObject) obj, status);
    }

}
