/*
 * Receives the case search results for MainActivity. It parses them into the activity's
 * resultItems, binds them to a new InspectionListAdapter and attaches an item click listener. A
 * null reply shows a toast with the AjaxStatus message and leaves the list as it was.
 */
package com.jalnotor.secureauto;

import android.util.Log;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.adapter.InspectionListAdapter;
import com.jalnotor.secureauto.data.api.CaseListParser;

import org.json.JSONObject;

class MainListCallback extends AjaxCallback {

    final MainActivity activity;

    MainListCallback(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void callback(String url, Object responseJSON, AjaxStatus status) {
        handleResponse(url, (JSONObject) responseJSON, status);
    }
    public void handleResponse(String url, JSONObject responseJSON, AjaxStatus status) {
        if(responseJSON!=null) {
            Log.d("RES", responseJSON.toString());

            // The parsed list is stored on the activity rather than kept locally, so it outlives
            // this callback.
            activity.resultItems = CaseListParser.parseCaseList(responseJSON.toString());
            // A new adapter is built for each reply, so old results are replaced rather than
            // appended.
            InspectionListAdapter listAdapter = new InspectionListAdapter(activity, activity.resultItems);
            listAdapter.notifyDataSetChanged();
            activity.caseListView.setAdapter(listAdapter);

            // The listener receives this callback, which gives it access to the activity and its
            // results.
            activity.caseListView.setOnItemClickListener(new InspectionItemClickListener(this));
        } else {
            Toast.makeText(activity.searchClient.getContext(), "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
