/*
 * On every click, opens the NewInspectionActivity screen by its action string, with no role check
 * and no extras.
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.view.View;

class HomeNewInspectionClickListener implements View.OnClickListener {

    final HomeActivity activity;
    HomeNewInspectionClickListener(HomeActivity activity) { this.activity=activity; }
    @Override
    public void onClick(View v) {
        Intent i=new Intent("com.jalnotor.secureauto.NewInspectionActivity");
        activity.startActivity(i);
    }
}
