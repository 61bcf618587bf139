/*
 * Opens ViewStatusDetails for the tapped row, passing the matching case from ViewStatus's list
 * under "CaseDetails".
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotor.secureauto.data.model.CaseDetails;

class ViewStatusItemClickListener implements AdapterView.OnItemClickListener{
	/**
	 * This is the callback that built the adapter; through it the listener reaches the ViewStatus
	 * activity and its current list.
	 */
	final com.jalnotor.secureauto.ViewStatusListCallback responseCallback;
	ViewStatusItemClickListener(ViewStatusListCallback responseCallback) { this.responseCallback=responseCallback; }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes directly into cases, which must be the list the adapter was
		// built from.
		CaseDetails caseItem = responseCallback.viewStatus.cases.get(position);
		Intent intent = new Intent("com.jalnotor.secureauto.ViewStatusDetails");
		// The receiving screen reads the case under the key "CaseDetails".
		intent.putExtra("CaseDetails", caseItem);
		responseCallback.viewStatus.startActivity(intent);
	}
}
