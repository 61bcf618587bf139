/*
 * Handles the login reply. It parses the reply into LoginDetails, and on success stores the user's
 * name, search value, role and phone in shared preferences, then replaces the login screen with
 * HomeActivity. Other screens' listeners later read these preferences: user_type gates
 * surveyor-only actions, and search and phone feed the case searches. A failed login or null reply
 * shows a toast and leaves the login screen open.
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.LoginParser;
import com.jalnotor.secureauto.data.model.LoginDetails;

import org.json.JSONObject;

/**
 * Login response handler class.
 * Parses the response JSON and extracts the login details provided.
 */
class LoginResponseCallback extends AjaxCallback {
    final LoginActivity activity;

    LoginResponseCallback(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void callback(String url, Object responseJSON, AjaxStatus status) {
        handleResponse(url, (JSONObject) responseJSON, status);
    }
    public void handleResponse(String url, JSONObject responseJSON, AjaxStatus status) {
        //parsing the login data and storing it in sharedpreferences
        if(responseJSON!=null) {
            LoginDetails loginDetails = LoginParser.parseLogin(responseJSON.toString());
            Log.d("LOGINDETAILS", responseJSON.toString());
            // Success is the string "true" exactly; any other value is treated as a failed login.
            if(loginDetails.isSuccess.equals("true")) {
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("userId", loginDetails.userName);
                editor.putString("search", loginDetails.search);
                // The role is stored under user_type, the key that the home, report and search
                // listeners compare against "surveyor", "insurer" or "R O".
                editor.putString("user_type", loginDetails.role);
                editor.putString("phone", loginDetails.phone);
                // commit() writes synchronously, so the values are already saved when HomeActivity
                // starts.
                editor.commit();
                activity.finish();
                Intent intent = new Intent("com.jalnotor.secureauto.HomeActivity");
                // CLEAR_TOP reuses an existing HomeActivity in the task and drops any screens
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else {
                // The server's errorMessage from the parsed reply is shown with an "Error:"
                // prefix.
                Toast.makeText(activity.apiClient.getContext(), "Error:" + loginDetails.errorMessage, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity.apiClient.getContext(), "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
