/*
 * Reads the "VehicleModelinfo" array of a JSON response into a list of HashMaps, one per model,
 * with "VehicleModelName" and "VehicleModelID" copied as strings. Parsing runs entry by entry and
 * stops at the first JSON error, keeping earlier entries.
 */
package com.jalnotor.secureauto.data.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json Parser
 *
 */
public final class VehicleModelParser
{
    private static final String TAG = VehicleModelParser.class.getSimpleName();

    private VehicleModelParser() {
    }

    public static ArrayList parseVehicleModels(String json) {
        ArrayList arrayListVehicleModels = new ArrayList();
        try {
            JSONObject json_data = new JSONObject(json);
            JSONArray jArray = json_data.getJSONArray("VehicleModelinfo");

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                String vehicle_model_name = jObject.getString("VehicleModelName");
                String vehicle_model_id = jObject.getString("VehicleModelID");

                // Collect data into the ArrayList as HashMap
                HashMap map = new HashMap();
                {
                    map.put("VehicleModelName", vehicle_model_name);
                    map.put("VehicleModelID", vehicle_model_id);
                }
                arrayListVehicleModels.add(map);
            }
        } catch (JSONException e) {
            // An empty array and unparsable text both end here or skip the loop, and both yield an
            // empty list.
            Log.e(TAG, "JSONException", e);
        }
        return arrayListVehicleModels;
    }
}
