/*
 * Handles the reply that says whether a case's inspection is finished. If the reply's errorMessage
 * is empty, the flow moves on to the MobileStatusUpdate screen with the case id. Otherwise the
 * server's message is shown in a dialog. Parse failures and null replies are recorded in the
 * activity's errorMessage field.
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;


import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response receiver for checking whether the inspection is complete.
 * Receives and checks the response JSON.
 */

class InspectionStatusCallback extends AjaxCallback {
    final InspectionReportActivity activity;
    /**
     * Case id passed on as the FNOL_ID extra when the flow moves on.
     */
    final String fnolId;

    InspectionStatusCallback(InspectionReportActivity activity, String fnolId) {
        this.activity = activity;
        this.fnolId = fnolId;
    }

    @Override
    public void callback(String url, Object responseJSON, AjaxStatus status) {
        handleResponse(url, (JSONObject) responseJSON, status);
    }

    public void handleResponse(String url, JSONObject responseJSON, AjaxStatus status) {
        if (responseJSON != null) {
            Log.d("INSPECTION_STATUS", responseJSON.toString());
            try {
                // The reply is rebuilt from its string form before fields are read.
                JSONObject jsonObj = new JSONObject(responseJSON.toString());
                // getString throws if errorMessage is absent. The catch below then records the
                // exception text, and the user sees no dialog or toast.
                String message = jsonObj.getString("errorMessage");

                //parses the response message
                if (message.equals("")) {
                    // An empty errorMessage means the inspection is complete, so the status update
                    // screen opens for the same case.
                    Intent i = new Intent("com.jalnotor.secureauto.MobileStatusUpdate");
                    i.putExtra("FNOL_ID", fnolId);
                    activity.startActivity(i);
                } else {
                    // Any non-empty text, such as a reason the inspection is not complete, is
                    // shown as the dialog body.
                    activity.messageDialog.showAlertDialog(activity, "Message", message, true);
                }
            } catch (JSONException e) {
                activity.errorMessage = e.toString();
                e.printStackTrace();
            }

        } else {
            Toast.makeText(activity, "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
            // The same text shown in the toast is also kept on the activity.
            activity.errorMessage = "Error:" + status.getMessage();
        }
    }
}
