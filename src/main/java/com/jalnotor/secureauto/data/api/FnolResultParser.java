package com.jalnotor.secureauto.data.api;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class FnolResultParser
{
    private static final String TAG = FnolResultParser.class.getSimpleName();
    /**
     * These static fields keep their values between calls. On a JSON error the map gets whatever
     * the last read left in them, or null before any.
     */
    static String fnolId;
    static String errorMessage;

    private FnolResultParser() {}

    public static HashMap parseFnolResult(String json) {
        HashMap map = new HashMap();
        try {
            JSONObject json_data = new JSONObject(json);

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
