/*
 * Builds a list of branches from the "Branchinfo" array of a JSON response, turning each entry
 * into a HashMap that keeps "BranchName" and "BranchID" under their JSON key names. The class
 * holds no state and cannot be instantiated; only the static method is used.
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
public final class BranchParser
{
    private static final String TAG = BranchParser.class.getSimpleName();

    private BranchParser() {
    }

    public static ArrayList parseBranches(String json) {
        ArrayList arrayListBranch = new ArrayList();
        try {
            JSONObject json_data = new JSONObject(json);
            JSONArray jArray = json_data.getJSONArray("Branchinfo");

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                String branch_name = jObject.getString("BranchName");
                String branch_id = jObject.getString("BranchID");

                // Collect data into the ArrayList as HashMap
                HashMap map = new HashMap();
                {
                    map.put("BranchName", branch_name);
                    map.put("BranchID", branch_id);
                }
                arrayListBranch.add(map);
            }
        } catch (JSONException e) {
            // Bad JSON, a missing array or an entry lacking either key stops the loop, and the
            // caller gets the maps built before that point, possibly none, but never null.
            Log.e(TAG, "JSONException", e);
        }

        return arrayListBranch;
    }
}
