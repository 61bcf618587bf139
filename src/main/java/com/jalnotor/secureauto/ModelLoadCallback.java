/*
 * Fills MobileStatusUpdate's modelSpinner from a JSON reply of vehicle models and preselects the
 * entry whose VehicleModelID equals vehicleModelId. The parsed list is stored in models, and names
 * are added in the same order, so spinner positions index models directly. An empty parse restores
 * listAdapter with an error toast; a null reply shows the AjaxStatus message.
 */
package com.jalnotor.secureauto;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.VehicleModelParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Callback for models data
 */
class ModelLoadCallback extends AjaxCallback<JSONObject> {

    final MobileStatusUpdate statusUpdate;

    /**
     * Hidden constructor
     * @param statusUpdate instance of the parent activity
     */
    ModelLoadCallback(final MobileStatusUpdate statusUpdate) {
        // hidden constructor
        this.statusUpdate = statusUpdate;
    }

    @Override
    public void callback(final String url, final JSONObject data, final AjaxStatus status) {

        if (data != null) {

            // The reply is parsed twice, once for this test and once for storing. Only a non-empty
            // result replaces models.
            if (!VehicleModelParser.parseVehicleModels(data.toString()).isEmpty()) {

                statusUpdate.models = VehicleModelParser
                        .parseVehicleModels(data.toString());

                // Collects the model names shown in the spinner, in the order of models.
                ArrayList<String> manufacturersArrayList = new ArrayList<String>();

                // pos stays 0 when no model matches, so the first model is selected; with several
                // matches the last one is kept. For example, IDs 3, 5 and 8 with vehicleModelId 8
                // give pos 2.
                int pos = 0;

                for (int i = 0; i < statusUpdate.models.size(); i++) {
                    HashMap<String, String> map = statusUpdate.models.get(i);

                    if (map.get("VehicleModelID").equals(
                            statusUpdate.vehicleModelId)) {

                        Log.d("VEHICLE_MODEL_ID", statusUpdate.vehicleModelId);

                        pos = i;
                    }

                    manufacturersArrayList.add(map.get("VehicleModelName"));

                }
                String[] manufacturersArray = manufacturersArrayList
                        .toArray(new String[manufacturersArrayList.size()]);
                ArrayAdapter<String> manufacturersAdapter = new ArrayAdapter<String>(
                        statusUpdate, android.R.layout.simple_list_item_1,
                        manufacturersArray);
                manufacturersAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                statusUpdate.modelSpinner.setAdapter(manufacturersAdapter);
                // setSelection runs after setAdapter, so the index refers to the new names.
                statusUpdate.modelSpinner.setSelection(pos);
            } else {
                statusUpdate.modelSpinner.setAdapter(statusUpdate.listAdapter);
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
