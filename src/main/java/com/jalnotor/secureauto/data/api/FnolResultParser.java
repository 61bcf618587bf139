/*
 * Reads "FNOLId" and "errorMessage" from the top level of a JSON response into a HashMap under the
 * same keys. Both keys are present in every map this method returns, with null for any value that
 * could not be read.
 */
package com.jalnotor.secureauto.data.api;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class FnolResultParser
{
    private static final String TAG = FnolResultParser.class.getSimpleName();

    private FnolResultParser() {}

    public static HashMap parseFnolResult(String json) {
        HashMap map = new HashMap();
        // On a JSON error the map gets what this call read before it, or null.
        String fnolId = null;
        String errorMessage = null;
        try {
            JSONObject json_data = new JSONObject(json);

            // Read before the message, so a missing "FNOLId" leaves both map values null even when
            // "errorMessage" is present.
            fnolId = json_data.getString("FNOLId");
            errorMessage = json_data.getString("errorMessage");

            map.put("FNOLId", fnolId);
            map.put("errorMessage", errorMessage);

        } catch (JSONException e) {

            Log.e(TAG, "JSONException", e);
            map.put("FNOLId", fnolId);
            map.put("errorMessage", errorMessage);
        }

        return map;
    }
}
