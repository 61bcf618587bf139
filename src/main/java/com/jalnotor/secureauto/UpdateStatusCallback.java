/*
 * Handles the reply to the commercial status update submission. A "Status" of "true" shows a
 * success toast and closes the form. Any other status shows the server's errorMessage in a dialog.
 * The request body is kept only so it can be logged with each reply.
 */
package com.jalnotor.secureauto;

import android.util.Log;
import android.widget.Toast;


import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response receiver class.
 * Receives the response of status update details submission request.
 * Parses the message received.
 */

class UpdateStatusCallback extends AjaxCallback {
    final UpdateDetailsCommercialOther detailsActivity;
    /**
     * The JSON that was submitted; it is used here only for logging.
     */
    final JSONObject requestBody;

    UpdateStatusCallback(UpdateDetailsCommercialOther detailsActivity, JSONObject requestBody) {
        this.detailsActivity = detailsActivity;
        this.requestBody = requestBody;
    }

    @Override
    public void callback(String url, Object responseJSON, AjaxStatus ajaxStatus) {
        handleResponse(url, (JSONObject) responseJSON, ajaxStatus);
    }

    public void handleResponse(String url, JSONObject responseJSON, AjaxStatus ajaxStatus) {
        // The request is logged before the null check, so it appears for failed replies too.
        Log.d("JSONINPUT", requestBody.toString());
        if (responseJSON != null) {
            Log.d("RES", responseJSON.toString());
            try {
                JSONObject jobj = new JSONObject(responseJSON.toString());
                // Both errorMessage and Status must be present. If either is missing, getString
                // throws and only a stack trace is printed, and the user sees nothing.
                String error = jobj.getString("errorMessage");
                String status = jobj.getString("Status");
                // Success is the string "true" exactly, compared case-sensitively.
                if(status.equals("true")){
                    Toast.makeText(detailsActivity.requestManager.getContext(), "Status Updated Successfully!", Toast.LENGTH_LONG).show();
                    // Finishing closes the form once the toast is queued; the toast stays visible
                    // after the screen closes.
                    detailsActivity.finish();
                } else {
                    // The dialog shows the server text read from errorMessage.
                    detailsActivity.helper.showAlertDialog(detailsActivity, "Error", error, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // With no response body, the toast text comes from ajaxStatus.
            Toast.makeText(detailsActivity.requestManager.getContext(), "Error:" + ajaxStatus.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
