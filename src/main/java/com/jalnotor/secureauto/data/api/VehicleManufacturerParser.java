/*
 * Builds a list of vehicle manufacturers from the "VehicleManufacturerinfo" array of a JSON
 * response, storing each entry's name and id in a HashMap keyed by the JSON field names. The
 * method never returns null; on a JSON error it returns whatever entries were read before it.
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
public final class VehicleManufacturerParser
{
    private static final String TAG = VehicleManufacturerParser.class.getSimpleName();

    private VehicleManufacturerParser() {
    }

    public static ArrayList parseVehicleManufacturers(String json) {
        ArrayList arrayListVehicleManufacturers = new ArrayList();
        try {
            JSONObject json_data = new JSONObject(json);
            JSONArray jArray = json_data.getJSONArray("VehicleManufacturerinfo");

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                String vehicle_manufacturer_name = jObject.getString("VehicleManufacturerName");
                String vehicle_manufacturer_id = jObject.getString("VehicleManufacturerID");

                // Collect data into the ArrayList as HashMap
                HashMap map = new HashMap();
                {
                    map.put("VehicleManufacturerName", vehicle_manufacturer_name);
                    map.put("VehicleManufacturerID", vehicle_manufacturer_id);
                }
                arrayListVehicleManufacturers.add(map);
            }
        } catch (JSONException e) {
            // Only the error is logged; a caller cannot tell a response with no manufacturers from
            // one that failed on its first entry.
            Log.e(TAG, "JSONException", e);
        }
        return arrayListVehicleManufacturers;
    }
}
