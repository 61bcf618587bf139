/*
 * Fills MobileStatusUpdate's cancelReasonSpinner with reason names from a JSON reply, putting a
 * "Select" entry first. The parsed reasons are stored in cancelReasons, so spinner position p
 * corresponds to cancelReasons entry p - 1 and position 0 is the placeholder. An empty parse
 * restores listAdapter and shows a toast through reasonClient's context. A null reply shows the
 * AjaxStatus message through statusClient's context.
 */
package com.jalnotor.secureauto;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.ReasonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Callback for reason data updates used in status change screen
 */
class ReasonsLoadCallback extends AjaxCallback<JSONObject> {

    final MobileStatusUpdate statusUpdate;

    /**
     * Hidden constructor
     * @param statusUpdate instance of the parent activity
     */
    ReasonsLoadCallback(final MobileStatusUpdate statusUpdate) {
        // hidden constructor
        this.statusUpdate = statusUpdate;
    }

    @Override
    public void callback(final String url, final JSONObject data, final AjaxStatus status) {

        if (data != null) {

            Log.d("RES", "" + data.toString());

            // Only a non-empty parse replaces cancelReasons; an empty one keeps the earlier list.
            if (!ReasonParser.parseReasons(data.toString()).isEmpty()) {

                statusUpdate.cancelReasons = ReasonParser.parseReasons(data
                        .toString());

                ArrayList<String> manufacturersArrayList = new ArrayList<String>();
                // The placeholder shifts every reason down by one. With reasons A and B the
                // spinner shows Select, A, B, and picking B at position 2 means cancelReasons
                // entry 1.
                manufacturersArrayList.add("Select");

                for (int i = 0; i < statusUpdate.cancelReasons.size(); i++) {
                    HashMap<String, String> map = statusUpdate.cancelReasons
                            .get(i);

                    manufacturersArrayList.add(map.get("ReasonName"));

                }
                String[] manufacturersArray = manufacturersArrayList
                        .toArray(new String[manufacturersArrayList.size()]);
                ArrayAdapter<String> manufacturersAdapter = new ArrayAdapter<String>(
                        statusUpdate, android.R.layout.simple_list_item_1,
                        manufacturersArray);
                manufacturersAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                statusUpdate.cancelReasonSpinner
                        .setAdapter(manufacturersAdapter);
            } else {
                statusUpdate.cancelReasonSpinner
                        .setAdapter(statusUpdate.listAdapter);
                Toast.makeText(statusUpdate.reasonClient.getContext(),
                        "Some error occured while fetching data",
                        Toast.LENGTH_LONG).show();
            }

        } else {
            // This failure toast uses statusClient's context, while the empty-reply toast above
            // uses reasonClient's context.
            Toast.makeText(statusUpdate.statusClient.getContext(),
                    "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
