/*
 * Handles the JSON reply to a branch office request for NewInspectionActivity. A non-empty parse
 * is stored in the activity's branchOfficeList, and its BranchOfficeName values fill
 * branchOfficeSpinner in list order, so spinner position i matches list entry i. An empty parse
 * puts the activity's spinnerAdapter back on the spinner and shows an error toast. A null reply
 * shows the AjaxStatus message.
 */
package com.jalnotor.secureauto;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.BranchOfficeParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Callback function for loading branch data
 */
class BranchLoadCallback extends AjaxCallback<JSONObject> {

    /**
     * Activity whose lists, spinners and request context this callback reads and writes; it is set
     * once in the constructor.
     */
    final NewInspectionActivity activity;

    /**
     * Hidden constructor
     * @param activity instance of the parent activity
     */
    BranchLoadCallback(final NewInspectionActivity activity) {
        // hidden constructor
        this.activity = activity;
    }

    @Override
    public void callback(final String url, final JSONObject data, final AjaxStatus status) {

        if (data != null) {

            Log.d("RES", data.toString());

            // The reply is parsed here for the test and again below for storing. Only a non-empty
            // result replaces branchOfficeList, so an empty reply leaves the earlier list
            // unchanged.
            if (!BranchOfficeParser.parseBranchOffices(data.toString()).isEmpty()) {

                activity.branchOfficeList = BranchOfficeParser
                        .parseBranchOffices(data.toString());

                ArrayList<String> officeArrayList = new ArrayList<String>();

                // Names are added in list order, so each name's adapter index equals its index in
                // branchOfficeList. SaveInspectionClickListener relies on this when it turns the
                // selected position back into a BranchOfficeID.
                for (int i = 0; i < activity.branchOfficeList.size(); i++) {

                    HashMap<String, String> map = activity.branchOfficeList.get(i);
                    officeArrayList.add(map.get("BranchOfficeName"));
                }

                String[] officeArray = officeArrayList
                        .toArray(new String[officeArrayList.size()]);
                ArrayAdapter<String> companyAdapter = new ArrayAdapter<String>(
                        activity, android.R.layout.simple_list_item_1,
                        officeArray);
                companyAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.branchOfficeSpinner.setAdapter(companyAdapter);
            } else {
                Log.d("blankadapter", "blankadapter");
                activity.branchOfficeSpinner
                        .setAdapter(activity.spinnerAdapter);
                Toast.makeText(activity.companyRequest.getContext(),
                        "Some error occured while fetching data",
                        Toast.LENGTH_LONG).show();
            }

        } else {
            // A null data object means no JSON reply was received, so the AjaxStatus message is
            // shown instead.
            Toast.makeText(activity.companyRequest.getContext(),
                    "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
