/*
 * Drives the login screen: empty fields set an error on their own EditText, no network or a wrong
 * password toasts an error and stays put, and a good sign-in stores the user's details in shared
 * preferences.
 */
package com.jalnotor.secureauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;

public class LoginTest extends AppTest {

	@Test
	public void emptyUserIdShowsItsError() {
		LoginActivity login = launch();
		click(login, R.id.btn_login);
		assertEquals("Enter user id!", ((EditText) login.findViewById(R.id.et_loginid)).getError().toString());
	}

	@Test
	public void signInSavesTheUserAndOpensHome() {
		HomeActivity home = signIn("surveyor1", "survey@1");
		SharedPreferences prefs = home.getSharedPreferences("com.jalnotor.secureauto.config.sp", Context.MODE_PRIVATE);
		// userId stores the display name, not the login id typed; "search" stores 101, the id a
		// saved inspection later sends as SurveyorId.
		assertEquals("Ravi Kumar", prefs.getString("userId", null));
		assertEquals("101", prefs.getString("search", null));
		assertEquals("surveyor", prefs.getString("user_type", null));
		assertEquals("9820000001", prefs.getString("phone", null));
	}

	@Test
	public void emptyPasswordAndOfflineStopSignIn() {
		LoginActivity login = launch();
		type(login, R.id.et_loginid, "surveyor1");
		click(login, R.id.btn_login);
		assertEquals("Enter password!", ((EditText) login.findViewById(R.id.et_pass)).getError().toString());
		type(login, R.id.et_pass, "survey@1");
		// Clearing the active network makes the device look offline for the second tap.
		shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(login, R.id.btn_login);
		assertEquals("Error:Network Unavailable!!", toast());
	}

	@Test
	public void wrongPasswordToastsTheServiceMessage() {
		LoginActivity login = launch();
		type(login, R.id.et_loginid, "surveyor1");
		type(login, R.id.et_pass, "survey@2");
		click(login, R.id.btn_login);
		// The service answers off the main thread, so the toast is polled for before its text is
		// checked.
		await(() -> toast() != null);
		assertEquals("Error:Invalid user id or password", toast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
