/*
 * Handles the server reply to a mobile status request made from the DamageDetailTwo screen. The
 * JSON is parsed into MobileStatusUpdateDetails and its fields are copied onto that activity. The
 * vehicle type then picks which follow-up screen replaces this one, and the same FNOL id is passed
 * along. It follows the same steps as DamageDetailsOneStatusCallback but opens the
 * "Other"/"DetailTwo" screens. A null reply only shows a toast built from the AjaxStatus message.
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.MobileStatusParser;
import com.jalnotor.secureauto.data.model.MobileStatusUpdateDetails;

import org.json.JSONObject;

class DamageDetailTwoStatusCallback extends AjaxCallback {
    /**
     * The screen that sent the request; it receives the parsed fields and is closed when the
     * vehicle type matches one of the three branches.
     */
    final DamageDetailTwo detailsActivity;
    /**
     * Case id passed on as the FNOL_ID extra to whichever screen opens next.
     */
    final String fnolId;

    DamageDetailTwoStatusCallback(DamageDetailTwo detailsActivity, String fnolId) {
        this.detailsActivity = detailsActivity;
        this.fnolId = fnolId;
    }

    @Override
    public void callback(String url, Object responseJSON, AjaxStatus status) {
        handleResponse(url, (JSONObject) responseJSON, status);
    }

    public void handleResponse(String url, JSONObject responseJSON, AjaxStatus status) {
        if (responseJSON != null) {
            Log.d("RES", responseJSON.toString());
            MobileStatusUpdateDetails statusDetail = MobileStatusParser.parseMobileStatus(responseJSON.toString());
            try {
                // Each copy sits in its own try, so a failure on one field does not stop the
                // copies after it.
                detailsActivity.detailsActionCode = statusDetail.actionCode;
            } catch (Exception e) {
                e.toString();
            }
            try {
                detailsActivity.detailsActionDescription = statusDetail.actionDescription;
            } catch (Exception e) {
                e.toString();
            }
            try {
                detailsActivity.vehicleMake = statusDetail.vehicleMake;
            } catch (Exception e) {
                e.toString();
            }
            try {
                detailsActivity.vehicleModel = statusDetail.vehicleModel;
            } catch (Exception e) {
                e.toString();
            }
            try {
                detailsActivity.vehicleType = statusDetail.vehicleType;
                // Matching ignores case, so "Commercial" and "commercial" both pick this branch. A
                // type matching none of the three opens nothing and leaves this screen open.
                if(detailsActivity.vehicleType.equalsIgnoreCase("COMMERCIAL")){
                    // finish() closes this screen, so going back from the next screen skips it.
                    detailsActivity.finish();
                    Intent intent = new Intent("com.jalnotor.secureauto.UpdateDetailsCommercialOther");
                    intent.putExtra("FNOL_ID", fnolId);
                    detailsActivity.startActivity(intent);
                } else if(detailsActivity.vehicleType.equalsIgnoreCase("4-WHEELER")){
                    detailsActivity.finish();
                    Intent intent = new Intent("com.jalnotor.secureauto.UpdateDetailFourWheelerOthers");
                    intent.putExtra("FNOL_ID", fnolId);
                    detailsActivity.startActivity(intent);
                } else if(detailsActivity.vehicleType.equalsIgnoreCase("2-WHEELER")){
                    detailsActivity.finish();
                    Intent intent = new Intent("com.jalnotor.secureauto.TwoWheelerDetailTwo");
                    intent.putExtra("FNOL_ID", fnolId);
                    detailsActivity.startActivity(intent);
                }
            } catch (Exception e) {
                e.toString();
                // Any exception in this block, such as one from a null vehicle type, is shown to
                // the user as a toast with its text.
                Toast.makeText(detailsActivity.apiClient.getContext(), "Error:" + e.toString(), Toast.LENGTH_LONG).show();
            }
            try {
                // This is set after any navigation, so it still lands on the activity even while
                // that activity is finishing.
                detailsActivity.responseCode = statusDetail.responseCode;
            } catch (Exception e) {
                e.toString();
            }
        } else {
            Toast.makeText(detailsActivity.apiClient.getContext(), "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
