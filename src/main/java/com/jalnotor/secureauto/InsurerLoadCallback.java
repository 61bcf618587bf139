/*
 * Handles the JSON reply to an insurer request for NewInspectionActivity. A non-empty parse is
 * stored in insurerList, and its InsurerName values fill insurerSpinner in list order. An empty
 * parse restores the activity's spinnerAdapter and shows an error toast. A null reply shows the
 * AjaxStatus message.
 */
package com.jalnotor.secureauto;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.InsurerParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Callback for loading Insurer data
 */
class InsurerLoadCallback extends AjaxCallback<JSONObject> {

    final NewInspectionActivity activity;

    /**
     * Hidden constructor
     * @param activity instance of the parent activity
     */
    InsurerLoadCallback(final NewInspectionActivity activity) {
        // hidden constructor
        this.activity = activity;
    }

    @Override
    public void callback(final String url, final JSONObject data, final AjaxStatus status) {

        if (data != null) {

            // Only a non-empty result replaces insurerList; an empty one keeps the earlier list
            // and falls through to the else branch.
            if (!InsurerParser.parseInsurers(data.toString()).isEmpty()) {

                activity.insurerList = InsurerParser.parseInsurers(data
                        .toString());
                ArrayList<String> companyArrayList = new ArrayList<String>();

                // Each iteration parses the reply string again. The names still come out in the
                // same order as insurerList, so spinner positions index that list, as
                // InsurerSelectedListener and DivisionSelectedListener expect.
                for (int i = 0; i < InsurerParser.parseInsurers(data.toString())
                        .size(); i++) {
                    HashMap<String, String> map = InsurerParser.parseInsurers(
                            data.toString()).get(i);
                    companyArrayList.add(map.get("InsurerName"));

                }
                String[] companyArray = companyArrayList
                        .toArray(new String[companyArrayList.size()]);
                ArrayAdapter<String> companyAdapter = new ArrayAdapter<String>(
                        activity, android.R.layout.simple_list_item_1,
                        companyArray);
                companyAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.insurerSpinner.setAdapter(companyAdapter);
            } else {
                activity.insurerSpinner
                        .setAdapter(activity.spinnerAdapter);
                Toast.makeText(activity.companyRequest.getContext(),
                        "Some error occured while fetching data",
                        Toast.LENGTH_LONG).show();
            }

        } else {
            // Null data means the request returned no JSON object, and the status message explains
            // why.
            Toast.makeText(activity.companyRequest.getContext(),
                    "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
