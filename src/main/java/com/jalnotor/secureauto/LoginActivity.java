/*
 * Login screen that posts the entered user id and password as JSON to the login service. The login
 * button's LoginClickListener receives this activity, so it can read the two input fields.
 * LoginResponseCallback handles the reply with access to the activity and its preferences. The
 * preferences are opened from the config file shared with the other screens.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.androidquery.AQuery;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
	
	EditText loginIdInput;
	EditText passwordInput;
	private Button loginButton;
	AQuery apiClient;
	SharedPreferences prefs;
	
	/**
	 * Both arguments are trimmed and so must be non-null; putOpt adds a key only when its value is
	 * non-null.
	 */
	public void login(String loginId, String pass) {
		
		final ProgressDialog dialog = new ProgressDialog(this);
		
		dialog.setCancelable(false);
		dialog.setMessage("Please Wait...");
		
		JSONObject jsonObject = new JSONObject();
		
		try {
			
			jsonObject.putOpt("userid", loginId.trim());
			jsonObject.putOpt("password", pass.trim());

		} catch (JSONException e) {
			// A JSON error is only printed, and the request below is still sent with whatever keys
			// were added.
			e.printStackTrace();
		}
		
		// AQuery keeps the non-cancelable dialog up while the post is in flight, and the callback
		// gets the parsed JSONObject.
		apiClient
				.progress(dialog)
				.post("http://203.0.113.10:81/ServiceApi.svc/getLogin",
						jsonObject, JSONObject.class,
						new LoginResponseCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		prefs = getSharedPreferences("com.jalnotor.secureauto.config.sp", Context.MODE_PRIVATE);
		
		apiClient = new AQuery(this);
		
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8C2680BF")));
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayShowTitleEnabled(false);
		
		loginIdInput = (EditText) findViewById(R.id.et_loginid);
		passwordInput = (EditText) findViewById(R.id.et_pass);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(new LoginClickListener(this));
	}
	
}
