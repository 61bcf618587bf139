/*
 * Fills MobileStatusUpdate's manufacturerSpinner from a JSON reply and preselects the manufacturer
 * whose ID equals the screen's vehicleManufacturerId. The parsed list is stored in manufacturers
 * with its first entry removed. Names are added in the same order, so spinner position i matches
 * manufacturers entry i. An empty parse falls back to listAdapter with an error toast; a null
 * reply shows the AjaxStatus message.
 */
package com.jalnotor.secureauto;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.VehicleManufacturerParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Callback for vehicle manufacturer data
 */
class ManufacturerLoadCallback extends AjaxCallback<JSONObject> {

    /**
     * Status screen whose manufacturer list, stored IDs, spinner and request client this callback
     * uses.
     */
    final MobileStatusUpdate statusUpdate;

    /**
     * Hidden constructor
     * @param statusUpdate instance of the parent activity
     */
    ManufacturerLoadCallback(final MobileStatusUpdate statusUpdate) {
        // hidden constructor
        this.statusUpdate = statusUpdate;
    }

    @Override
    public void callback(final String url, final JSONObject data, final AjaxStatus status) {

        if (data != null) {

            if (!VehicleManufacturerParser.parseVehicleManufacturers(data.toString())
                    .isEmpty()) {

                statusUpdate.manufacturers = VehicleManufacturerParser
                        .parseVehicleManufacturers(data.toString());

                // The first parsed entry is dropped before the names are built. A reply with
                // exactly one entry therefore leaves an empty list and an empty spinner.
                statusUpdate.manufacturers.remove(0);

                ArrayList<String> manufacturersArrayList = new ArrayList<String>();

                // pos stays 0 when no entry matches vehicleManufacturerId; if several match, the
                // last one wins. For example, IDs 7, 9 and 12 with vehicleManufacturerId 9 give
                // pos 1.
                int pos = 0;

                for (int i = 0; i < statusUpdate.manufacturers.size(); i++) {
                    HashMap<String, String> map = statusUpdate.manufacturers.get(i);

                    if (map.get("VehicleManufacturerID").equals(
                            statusUpdate.vehicleManufacturerId)) {

                        Log.d("VEHICLE_MANUFACTURER_ID",
                                statusUpdate.vehicleManufacturerId);

                        pos = i;
                    }

                    manufacturersArrayList.add(map.get("VehicleManufacturerName"));

                }
                String[] manufacturersArray = manufacturersArrayList
                        .toArray(new String[manufacturersArrayList.size()]);
                ArrayAdapter<String> manufacturersAdapter = new ArrayAdapter<String>(
                        statusUpdate, android.R.layout.simple_list_item_1,
                        manufacturersArray);
                manufacturersAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                statusUpdate.manufacturerSpinner
                        .setAdapter(manufacturersAdapter);
                // The selection is set after the adapter, so pos refers to the new entries.
                statusUpdate.manufacturerSpinner.setSelection(pos);
            } else {
                statusUpdate.manufacturerSpinner
                        .setAdapter(statusUpdate.listAdapter);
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
