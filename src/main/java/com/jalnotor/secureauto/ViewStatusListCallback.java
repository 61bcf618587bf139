/*
 * Receives the case list reply for the ViewStatus screen. It parses it with CaseListParser, binds
 * it through a new InspectionListAdapter and wires row taps to ViewStatusItemClickListener. A null
 * reply leaves the list unchanged and shows a toast with the AjaxStatus message.
 */
package com.jalnotor.secureauto;

import android.util.Log;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.adapter.InspectionListAdapter;
import com.jalnotor.secureauto.data.api.CaseListParser;

import org.json.JSONObject;

class ViewStatusListCallback extends AjaxCallback {
    final ViewStatus viewStatus;

    ViewStatusListCallback(ViewStatus viewStatus) {
        this.viewStatus=viewStatus;
    }

    @Override
    public void callback(String url, Object responseJSON, AjaxStatus status) {
        handleResponse(url, (JSONObject) responseJSON, status);
    }

    public void handleResponse(String url, JSONObject responseJSON, AjaxStatus status) {
        if (responseJSON != null) {
            Log.d("RES", responseJSON.toString());

            // The parsed list is kept on the activity because the item click listener looks up
            // rows by position in cases.
            viewStatus.cases = CaseListParser.parseCaseList(responseJSON.toString());
            // A new adapter for each reply replaces any earlier results instead of adding to them.
            InspectionListAdapter listAdapter = new InspectionListAdapter(viewStatus, viewStatus.cases);
            listAdapter.notifyDataSetChanged();
            viewStatus.inspectionList.setAdapter(listAdapter);

            // A fresh listener is attached for each reply; it reads cases at tap time, so it
            // always sees the list stored just above.
            viewStatus.inspectionList.setOnItemClickListener(new ViewStatusItemClickListener(this));
        } else {
            // The toast text comes from the AjaxStatus message, since there is no body to report.
            Toast.makeText(viewStatus.requestManager.getContext(), "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
