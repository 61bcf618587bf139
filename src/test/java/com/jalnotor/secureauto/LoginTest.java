package com.jalnotor.secureauto;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;

public class LoginTest extends AppTest {

	@Test
	public void emptyUserIdShowsItsError() {
		LoginActivity login = launch();
		click(login, R.id.btn_login);
		assertEquals("Enter user id!", ((EditText) login.findViewById(R.id.et_loginid)).getError().toString());
	}
}
