/*
 * Starts a case search on PhotographActivity when clicked, or marks valueEdit with an error if it
 * is empty.
 */
package com.jalnotor.secureauto;

import android.view.View;

class PhotoSearchClickListener implements android.view.View.OnClickListener {

    final PhotographActivity activity;

    PhotoSearchClickListener(PhotographActivity activity1) {
        activity = activity1;
    }

    public void onClick(View view) {
        if(!activity.valueEdit.getText().toString().equals("")){
            // Arguments, in order: the literal Surveyor, the typed value, the saved search and
            // phone preferences (empty strings when unset) and the selected type's text.
            activity.loadCaseList("Surveyor", activity.valueEdit.getText().toString(), activity.prefs.getString("search", ""), activity.prefs.getString("phone", ""), activity.typeSpinner.getSelectedItem().toString());
        }else{
            activity.valueEdit.setError("Please enter the value.");
        }
    }

}
