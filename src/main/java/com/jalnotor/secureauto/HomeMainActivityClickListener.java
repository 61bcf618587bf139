/*
 * Opens the MainActivity screen by its action string, but only for users whose stored user_type is
 * exactly "surveyor".
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class HomeMainActivityClickListener implements View.OnClickListener {

	final HomeActivity activity;
	HomeMainActivityClickListener(HomeActivity activity) { this.activity=activity; }
	@Override
	public void onClick(View v) {
		// A missing user_type defaults to "" and is refused. The comparison is case-sensitive, so
		// "Surveyor" is also refused.
		if (activity.prefs.getString("user_type","").equals("surveyor")) {
			Intent i=new Intent("com.jalnotor.secureauto.MainActivity");
			activity.startActivity(i);
		} else { Toast.makeText(activity, "You are not authorized!", Toast.LENGTH_LONG ).show(); }
	}
}
