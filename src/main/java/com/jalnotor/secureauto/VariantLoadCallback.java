/*
 * Fills MobileStatusUpdate's variantSpinner with variant names from a JSON reply, inserts an empty
 * entry at the top, and preselects the variant whose ID equals vehicleVariantId. Because of that
 * leading entry, spinner position p corresponds to variants entry p - 1, and the preselection
 * index is shifted by one to match. An empty parse restores listAdapter with an error toast; a
 * null reply shows the AjaxStatus message.
 */
package com.jalnotor.secureauto;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.VehicleVariantParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Callback for variant data used in status change screen
 */
class VariantLoadCallback extends AjaxCallback<JSONObject> {

    final MobileStatusUpdate statusUpdate;

    /**
     * Hidden constructor
     * @param statusUpdate instance of the parent activity
     */
    VariantLoadCallback(final MobileStatusUpdate statusUpdate) {
        // hidden constructor
        this.statusUpdate = statusUpdate;
    }

    @Override
    public void callback(final String url, final JSONObject data, final AjaxStatus status) {

        if (data != null) {

            // Only a non-empty parse replaces variants; an empty one keeps the earlier list.
            if (!VehicleVariantParser.parseVehicleVariants(data.toString())
                    .isEmpty()) {

                statusUpdate.variants = VehicleVariantParser
                        .parseVehicleVariants(data.toString());

                ArrayList<String> manufacturersArrayList = new ArrayList<String>();

                // pos stays 0, which is the empty entry, when no variant matches vehicleVariantId.
                int pos = 0;

                for (int i = 0; i < statusUpdate.variants.size(); i++) {
                    HashMap<String, String> map = statusUpdate.variants
                            .get(i);

                    if (map.get("VehicleVariantID").equals(
                            statusUpdate.vehicleVariantId)) {

                        // The log line prints vehicleManufacturerId under this tag, not the
                        // matched variant ID.
                        Log.d("VEHICLE_MANUFACTURER_ID",
                                statusUpdate.vehicleManufacturerId);

                        // The match index is raised by one to allow for the empty entry added
                        // after the loop. For example, a match at variants index 2 selects spinner
                        // position 3.
                        pos = i + 1;
                    }

                    manufacturersArrayList.add(map.get("VehicleVariantName"));

                }

                // Inserted after the loop, so the names keep list order and every name moves down
                // one position.
                manufacturersArrayList.add(0, "");

                String[] manufacturersArray = manufacturersArrayList
                        .toArray(new String[manufacturersArrayList.size()]);
                ArrayAdapter<String> manufacturersAdapter = new ArrayAdapter<String>(
                        statusUpdate, android.R.layout.simple_list_item_1,
                        manufacturersArray);
                manufacturersAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                statusUpdate.variantSpinner.setAdapter(manufacturersAdapter);
                // The selection is applied after the adapter, so pos counts the empty entry as
                // position 0.
                statusUpdate.variantSpinner.setSelection(pos);
            } else {
                statusUpdate.variantSpinner.setAdapter(statusUpdate.listAdapter);
                Toast.makeText(statusUpdate.statusClient.getContext(),
                        "Some error occured while fetching data",
                        Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(statusUpdate.statusClient.getContext(),
                    "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
