/*
 * Parses the "Insurerinfo" array of a JSON response into a list of String-to-String maps, one per
 * insurer, each with "InsurerName" and "InsurerID". The return type is generic, so callers get
 * typed maps without casting, while the maps themselves are built raw inside the loop.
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
public final class InsurerParser
{
    private static final String TAG = InsurerParser.class.getSimpleName();

    private InsurerParser() {
    }

    public static ArrayList<HashMap<String, String>> parseInsurers(String json) {
        ArrayList<HashMap<String, String>> arrayListInsurer = new ArrayList<HashMap<String, String>>();
        try {
            JSONObject json_data = new JSONObject(json);
            JSONArray jArray = json_data.getJSONArray("Insurerinfo");

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                String insurer_name = jObject.getString("InsurerName");
                String insurer_id = jObject.getString("InsurerID");

                // Collect data into the ArrayList as HashMap
                HashMap map = new HashMap();
                {
                    map.put("InsurerName", insurer_name);
                    map.put("InsurerID", insurer_id);
                }
                arrayListInsurer.add(map);
            }
        } catch (JSONException e) {
            // A parse error is logged and not rethrown; the caller receives the insurers read
            // before the failing entry, or an empty list when the text or the array is bad.
            Log.e(TAG, "JSONException", e);
        }

        return arrayListInsurer;
    }
}
