/*
 * Stand-in for the app's obfuscated name of AQuery's AjaxCallback: AQuery's callback hands on to
 * a(url, object, status); the object is null when the request failed.
 */
package com.a.b;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

public abstract class c<T> extends AjaxCallback<T> {

	public abstract void a(String url, T object, d status);

	@Override
	public void callback(String url, T object, AjaxStatus status) {
		a(url, object, new d(status));
	}
}
