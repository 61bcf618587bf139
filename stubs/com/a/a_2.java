/*
 * Stand-in for the app's obfuscated name of AQuery (com.androidquery.AQuery), handing on to
 * AQuery 0.25.9. a(url, body, type, callback) POSTs the JSON body. When the system property
 * secureauto.server is set (e.g. http://127.0.0.1:8081), the app's fixed service address is
 * rewritten to it.
 */
package com.a;

import android.app.ProgressDialog;
import android.content.Context;

import com.a.b.c;
import com.androidquery.AQuery;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class a_2 extends AQuery {

	static final String FIXED_SERVER = "http://203.0.113.10:81";

	public a_2(Context context) {
		super(context);
	}

	public a_2 a(ProgressDialog dialog) {
		return (a_2) progress(dialog);
	}

	public <K> a_2 a(String url, JSONObject body, Class<K> type, c<K> callback) {
		String server = System.getProperty("secureauto.server");
		if (server != null) {
			url = url.replace(FIXED_SERVER, server);
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(POST_ENTITY, new StringEntity(body.toString(), "UTF-8"));
		callback.header("Content-Type", "application/json");
		return (a_2) ajax(url, params, type, callback);
	}

	public Context b() {
		return getContext();
	}
}
