/*
 * Fills a LoginDetails from a JSON response, reading six user fields from the nested
 * "logindetails" object and the error code and message from the top level. Each field is read in
 * its own try block, so a missing key leaves only that field unset and the rest are still read.
 * Only text that is not valid JSON skips every field, and the object is still returned.
 */
package com.jalnotor.secureauto.data.api;

import android.util.Log;

import com.jalnotor.secureauto.data.model.LoginDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json Parser
 *
 */
public final class LoginParser
{
    private static final String TAG = LoginParser.class.getSimpleName();

    private LoginParser() {
    }

    public static LoginDetails parseLogin(String json) {

        LoginDetails details = new LoginDetails();

        try {
            // A failure to parse jumps straight to the outer catch, leaving every field as a new
            // LoginDetails has it.
            JSONObject json_data = new JSONObject(json);

            // Login details
            try {
                // Without this nested object all six user fields are skipped, but the error fields
                // below are still read because they sit outside this block.
                JSONObject jObject = json_data.getJSONObject("logindetails");
                try {

                    details.typeOfUserId = jObject.getString("TypeOfUserId");
                } catch (Exception e) {
                }
                try {

                    details.role = jObject.getString("Role");
                } catch (Exception e) {

                }
                try {

                    details.userName = jObject.getString("UserName");
                } catch (Exception e) {

                }
                try {

                    details.phone = jObject.getString("Phone");
                } catch (Exception e) {

                }
                try {

                    details.search = jObject.getString("Search");
                } catch (Exception e) {

                }
                try {

                    details.isSuccess = jObject.getString("IsSuccess");
                } catch (Exception e) {

                }
            } catch (Exception e) {
            }


            // Error Details
            try {
                details.errorCode = json_data.getString("ErrorCode");
            } catch (Exception e) {

            }
            try {
                details.errorMessage = json_data.getString("errorMessage");
            } catch (Exception e) {

            }


            Log.d("error_message", details.errorMessage);
        } catch (JSONException e) {
            Log.e(TAG, "JSONException", e);
        }

        return details;
    }
}
