/*
 * Stand-in for the app's obfuscated name of AQuery's AjaxStatus: g() is its message.
 */
package com.a.b;

import com.androidquery.callback.AjaxStatus;

public class d {

	final AjaxStatus status;

	d(AjaxStatus status) {
		this.status = status;
	}

	public String g() {
		return status.getMessage();
	}
}
