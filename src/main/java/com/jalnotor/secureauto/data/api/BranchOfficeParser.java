/*
 * Turns a JSON response into a list of branch offices, one HashMap per entry of its
 * "BranchOfficeinfo" array, holding the id and name under the same keys the JSON uses. The list is
 * returned whether or not parsing succeeded, so an empty list is the only sign of a bad response.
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
public final class BranchOfficeParser
{
    public static ArrayList parseBranchOffices(String json) {
        ArrayList arrayListBranchOffices = new ArrayList();
        try {
            JSONObject json_data = new JSONObject(json);
            JSONArray jArray = json_data.getJSONArray("BranchOfficeinfo");

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                String branchOfficeId = jObject.getString("BranchOfficeID");
                String branchOfficeName = jObject.getString("BranchOfficeName");

                // Collect data into the ArrayList as HashMap
                HashMap map = new HashMap();
                {
                    map.put("BranchOfficeID", branchOfficeId);
                    map.put("BranchOfficeName", branchOfficeName);
                }
                arrayListBranchOffices.add(map);
            }
        } catch (JSONException e) {
            // Any JSON error, such as a missing array or an entry without a name, ends the loop
            // here: maps already added stay in the list, and the failure is only logged at debug
            // level.
            Log.d("Exception_BindSubBranchOfficeFactory", e.toString());
        }

        return arrayListBranchOffices;
    }
}
