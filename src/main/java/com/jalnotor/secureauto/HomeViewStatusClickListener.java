/*
 * Opens the ViewStatus screen by its action string, with no role check and no extras.
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.view.View;

class HomeViewStatusClickListener implements View.OnClickListener {

	final HomeActivity activity;
	HomeViewStatusClickListener(HomeActivity activity) { this.activity=activity; }
	@Override
	public void onClick(View v) {
		Intent i1=new Intent("com.jalnotor.secureauto.ViewStatus");
		activity.startActivity(i1);
	}
}
