/*
 * Fills the ViewStatusDetails screen from the reply to a case status request. An empty
 * errorMessage means success; the transaction info is then read into the request date, status,
 * report status and photo status fields, and the report download link is kept. A non-empty
 * errorMessage is shown as a toast. A null reply shows the AjaxStatus message instead.
 */
package com.jalnotor.secureauto;

import android.util.Log;
import android.widget.Toast;


import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

class ViewStatusDetailsCallback extends AjaxCallback {
    final ViewStatusDetails detailsActivity;

    ViewStatusDetailsCallback(ViewStatusDetails detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public void callback(String url, Object responseJSON, AjaxStatus status) {
        handleResponse(url, (JSONObject) responseJSON, status);
    }

    public void handleResponse(String url, JSONObject responseJSON, AjaxStatus status) {
        if (responseJSON != null) {
            Log.d("OUTPUT", responseJSON.toString());
            try {
                // The reply is rebuilt from its string before fields are read.
                JSONObject jsonObj = new JSONObject(responseJSON.toString());
                // If errorMessage is missing, getString throws and the catch only logs, so the
                // screen stays unchanged.
                String errorMessage = jsonObj.getString("errorMessage");

                // Only an empty errorMessage counts as success; only then is MobileTransactioninfo
                // read.
                if (errorMessage.equals("")) {
                    JSONObject tranInfo = jsonObj.getJSONObject("MobileTransactioninfo");
                    // All four text values are read before any field is set. A missing key throws
                    // here, so the screen and reportLink stay as they were.
                    String reqDate = tranInfo.getString("RequestedDate");
                    String statusCode = tranInfo.getString("Status");
                    String reportStatus = tranInfo.getString("ReportStatus");
                    String photoStatus = tranInfo.getString("PhotoStatus");
                    // The download link is stored in reportLink. ViewStatusDetailsReportClickListener
                    // opens it, and treats an empty value as "not prepared".
                    detailsActivity.reportLink = tranInfo.getString("DownLoadLink");
                    // The views are filled only after every value, including DownLoadLink, has
                    // been read.
                    detailsActivity.requestDateEdit.setText(reqDate);
                    detailsActivity.statusCodeEdit.setText(statusCode);
                    detailsActivity.reportUploadEdit.setText(reportStatus);
                    detailsActivity.photoUploadEdit.setText(photoStatus);
                } else {
                    // The server's error text is shown with an "Error:" prefix, and no fields
                    // change.
                    Toast.makeText(detailsActivity.requestManager.getContext(), "Error:" + errorMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // Parse failures are logged only; the user sees no message.
                Log.e("EX", "JSONException", e);
            }
        } else {
            Toast.makeText(detailsActivity.requestManager.getContext(), "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
