/*
 * Starts a surveyor case search from MainActivity when the search box is non-empty; otherwise it
 * marks the box with an error.
 */
package com.jalnotor.secureauto;

import android.view.View;

class MainSearchClickListener implements View.OnClickListener{
	final MainActivity activity;
	MainSearchClickListener(MainActivity activity) { this.activity=activity; }
	 @Override
	public void onClick(View v) {
	    if(!activity.searchInput.getText().toString().equals("")){
	        // The role passed is always "Surveyor". The search and phone values come from the
	        // login preferences, and each defaults to "" if absent.
	        activity.searchCases("Surveyor", activity.searchInput.getText().toString(), activity.prefs.getString("search",""), activity.prefs.getString("phone",""), activity.searchTypeSpinner.getSelectedItem().toString());
	    }else{
	        activity.searchInput.setError("Please enter the value.");
	    }
	}
}
