/*
 * Collects the "VehicleVariantinfo" array of a JSON response into a list of HashMaps, each holding
 * a variant's "VehicleVariantName" and "VehicleVariantID" under those keys. A JSON error is logged
 * rather than thrown, and the list holds the variants parsed up to that point.
 */
package com.jalnotor.secureauto.data.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VehicleVariantParser
{
    private static final String TAG = VehicleVariantParser.class.getSimpleName();

    private VehicleVariantParser() {
    }

    public static ArrayList parseVehicleVariants(String json) {
        ArrayList arrayListVehicleVariants = new ArrayList();
        try {
            JSONObject json_data = new JSONObject(json);
            JSONArray jArray = json_data.getJSONArray("VehicleVariantinfo");

            for (int i = 0; i < jArray.length(); i++) {
                // Both keys are read before the map is built, so an entry missing either one adds
                // nothing and ends the loop.
                JSONObject jObject = jArray.getJSONObject(i);
                String vehicle_variant_name = jObject.getString("VehicleVariantName");
                String vehicle_variant_id = jObject.getString("VehicleVariantID");

                // Collect data into the ArrayList as HashMap
                HashMap map = new HashMap();
                {
                    map.put("VehicleVariantName", vehicle_variant_name);
                    map.put("VehicleVariantID", vehicle_variant_id);
                }
                arrayListVehicleVariants.add(map);
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException", e);
        }
        return arrayListVehicleVariants;
    }
}
