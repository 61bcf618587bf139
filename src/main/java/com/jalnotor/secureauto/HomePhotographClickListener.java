/*
 * Opens PhotographActivity for surveyors only; any other stored role gets an "not authorized"
 * toast.
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class HomePhotographClickListener implements View.OnClickListener {

    final HomeActivity activity;
    HomePhotographClickListener(HomeActivity activity) { this.activity=activity; }
    @Override
    public void onClick(View v) {
        // The role comes from the user_type preference that the login reply stores. It is compared
        // exactly, and an absent value counts as "".
        if(activity.prefs.getString("user_type","").equals("surveyor")){
            Intent i=new Intent("com.jalnotor.secureauto.PhotographActivity");
            activity.startActivity(i);
        }else{
            Toast.makeText(activity, "You are not authorized!", Toast.LENGTH_LONG ).show();
        }
    }
}
