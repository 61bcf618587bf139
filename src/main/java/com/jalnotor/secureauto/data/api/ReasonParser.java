/*
 * Converts the "Reasoninfo" array of a JSON response into a list of HashMaps, each carrying one
 * reason's "ReasonName" and "ReasonID". Only JSON errors are caught; they are logged, and the
 * partial list is returned.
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
public final class ReasonParser
{
    private static final String TAG = ReasonParser.class.getSimpleName();

    private ReasonParser() {
    }

    public static ArrayList parseReasons(String json) {
        ArrayList arrayListReasons = new ArrayList();
        try {
            JSONObject json_data = new JSONObject(json);
            JSONArray jArray = json_data.getJSONArray("Reasoninfo");

            for (int i = 0; i < jArray.length(); i++) {
                // With two entries where the second lacks "ReasonID", the list returned holds one
                // map.
                JSONObject jObject = jArray.getJSONObject(i);
                String reason_name = jObject.getString("ReasonName");
                String reason_id = jObject.getString("ReasonID");

                // Collect data into the ArrayList as HashMap
                HashMap map = new HashMap();
                {
                    map.put("ReasonName", reason_name);
                    map.put("ReasonID", reason_id);
                }
                arrayListReasons.add(map);
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException", e);
        }
        return arrayListReasons;
    }
}
