/*
 * Handles the reply to a status change from MobileStatusUpdate. It logs the sent request and the
 * reply, then reads errorMessage and Status from the JSON. On success it shows a toast and
 * finishes the activity; any other outcome shows errorMsg in an alert through lookupHelper. A null
 * reply shows the AjaxStatus message.
 */
package com.jalnotor.secureauto;

import android.util.Log;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status callback for change status screen
 */
class StatusUpdateCallback extends AjaxCallback<JSONObject> {

    final MobileStatusUpdate activity;
    final JSONObject requestBody;

    /**
     * Hidden constructor
     * @param activity instance of the parent activity
     * @param requestBody request data
     */
    StatusUpdateCallback(final MobileStatusUpdate activity, final JSONObject requestBody) {
        // hidden constructor
        this.activity = activity;
        // Posted request body, kept only for the log line in callback.
        this.requestBody = requestBody;
    }

    @Override
    public void callback(final String url, final JSONObject data, final AjaxStatus status) {
        Log.d("JSONINPUT", requestBody.toString());
        if (data != null) {

            Log.d("RES", data.toString());

            try {

                // getString throws JSONException when either key is missing. The catch then only
                // prints the stack trace, and no message reaches the user.
                JSONObject json = new JSONObject(data.toString());

                String errorMsg = json.getString("errorMessage");
                String success = json.getString("Status");

                // Success needs an empty errorMessage and a Status equal to the string true. For
                // example, an empty errorMessage with Status false shows an alert with an empty
                // message.
                if (errorMsg.equals("") && success.equals("true")) {

                    Toast.makeText(activity.statusClient.getContext(),
                            "Status Updated Successfully!", Toast.LENGTH_LONG)
                            .show();
                    activity.finish();

                } else {
                    activity.lookupHelper.showAlertDialog(activity, "Error", errorMsg,
                            false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(activity.statusClient.getContext(),
                    "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
