/*
 * Collects the "Divisioninfo" array of a JSON response into a list of HashMaps, each holding one
 * division's "DivisionName" and "DivisionID" as strings. Errors are logged and swallowed, and the
 * list built so far is returned.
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
public final class DivisionParser
{
    private static final String TAG = DivisionParser.class.getSimpleName();

    private DivisionParser() {
    }

    public static ArrayList parseDivisions(String json) {
        ArrayList arrayListDivision = new ArrayList();
        try {
            JSONObject json_data = new JSONObject(json);
            JSONArray jArray = json_data.getJSONArray("Divisioninfo");

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                String division_name = jObject.getString("DivisionName");
                String division_id = jObject.getString("DivisionID");

                // Collect data into the ArrayList as HashMap
                HashMap map = new HashMap();
                {
                    map.put("DivisionName", division_name);
                    map.put("DivisionID", division_id);
                }
                arrayListDivision.add(map);
            }
        } catch (JSONException e) {
            // With three entries where the second has no "DivisionID", the loop stops there and
            // the returned list holds just the first map.
            Log.e(TAG, "JSONException", e);
        }

        return arrayListDivision;
    }
}
