/*
 * Validates the login form before calling LoginActivity.login. The network is checked first, then
 * the user id and password must both be non-empty. The first empty field gets an error marker and
 * the other field's marker is cleared.
 */
package com.jalnotor.secureauto;

import android.view.View;
import android.widget.Toast;

import com.jalnotor.secureauto.dialog.NetworkChecker;

class LoginClickListener implements View.OnClickListener{
	final LoginActivity activity;
	LoginClickListener(LoginActivity activity)  { this.activity=activity; }
	@Override
	public void onClick(View v) {
		// A connectivity status of 0 is treated as offline, and nothing else runs.
		if(NetworkChecker.getConnectivityStatus(activity)==0)
			Toast.makeText(activity.apiClient.getContext(), "Error:Network Unavailable!!", Toast.LENGTH_LONG).show();
		else {
			String userData=activity.loginIdInput.getText().toString();
			String passwordData=activity.passwordInput.getText().toString();
			if(!userData.equals("") && !passwordData.equals("")) {
				activity.login(userData,passwordData);
			} else if(userData.equals("")) {
				activity.loginIdInput.setError("Enter user id!");
				activity.passwordInput.setError(null);
			} else if(passwordData.equals("")) {
				activity.passwordInput.setError("Enter password!");
				activity.loginIdInput.setError(null);
			}
		}
	}
}
