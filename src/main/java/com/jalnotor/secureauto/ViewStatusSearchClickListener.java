/*
 * Runs a ViewStatus case search with the typed value. The stored user_type decides the role
 * string, whether the phone number is sent, and the final numeric argument. An empty search box
 * gets an error marker instead.
 */
package com.jalnotor.secureauto;

import android.view.View;

class ViewStatusSearchClickListener implements View.OnClickListener{
	final ViewStatus viewStatus;
	ViewStatusSearchClickListener(ViewStatus viewStatus) {
		this.viewStatus=viewStatus;
	}
	@Override
	public void onClick(View v) {
		if(!viewStatus.searchValueEdit.getText().toString().equals("")){
			// "insurer" is matched exactly. Insurers send an empty phone and 0 as the last
			// argument.
			if(viewStatus.preferences.getString("user_type","").equals("insurer")){
				viewStatus.searchCases("insurer", viewStatus.searchValueEdit.getText().toString(), viewStatus.preferences.getString("search",""),"", viewStatus.searchTypeSpinner.getSelectedItem().toString(),0);
			}else if(viewStatus.preferences.getString("user_type","").equals("surveyor")){
				viewStatus.searchCases("Surveyor", viewStatus.searchValueEdit.getText().toString(), viewStatus.preferences.getString("search",""),viewStatus.preferences.getString("phone",""), viewStatus.searchTypeSpinner.getSelectedItem().toString(),1);
			} else if(viewStatus.preferences.getString("user_type","").equalsIgnoreCase("R O")){
				viewStatus.searchCases("R O", viewStatus.searchValueEdit.getText().toString(), viewStatus.preferences.getString("search",""),viewStatus.preferences.getString("phone",""), viewStatus.searchTypeSpinner.getSelectedItem().toString(),0);
			}
		}else{
			viewStatus.searchValueEdit.setError("Please enter the value.");
		}
	}
}
