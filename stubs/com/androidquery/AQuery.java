/*
 * Stand-in for AQuery's own AQuery class, the same small class over the library's AbstractAQuery
 * (AQuery 0.25.9), with the JSON post that the app calls and that this version lacks:
 * post(url, body, type, callback) POSTs the JSON body. When the system property
 * secureauto.server is set (e.g. http://127.0.0.1:8081), the app's fixed service address is
 * rewritten to it.
 */
package com.androidquery;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.androidquery.callback.AjaxCallback;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class AQuery extends AbstractAQuery<AQuery> {

	static final String FIXED_SERVER = "http://203.0.113.10:81";

	public AQuery(Activity activity) {
		super(activity);
	}

	public AQuery(View root) {
		super(root);
	}

	public AQuery(Context context) {
		super(context);
	}

	public AQuery(Activity activity, View root) {
		super(activity, root);
	}

	public <K> AQuery post(String url, JSONObject body, Class<K> type, AjaxCallback<K> callback) {
		String server = System.getProperty("secureauto.server");
		if (server != null) {
			url = url.replace(FIXED_SERVER, server);
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(POST_ENTITY, new StringEntity(body.toString(), "UTF-8"));
		callback.header("Content-Type", "application/json");
		return ajax(url, params, type, callback);
	}
}
