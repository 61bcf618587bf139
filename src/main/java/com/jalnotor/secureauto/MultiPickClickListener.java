/*
 * On a tap, ticks the chosen photo type in the type spinner and opens a multi-pick gallery screen
 * for that type, with the result returned under request code 200.
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.view.View;

import com.jalnotor.secureauto.data.model.StringFlagHolder;

class MultiPickClickListener implements View.OnClickListener {
	final ManualPhotoUpload screen;

    MultiPickClickListener(ManualPhotoUpload manual_photo_upload) {
		this.screen = manual_photo_upload;
	}

	@Override
	public void onClick(View arg0) {
		
		// The chosen item is flagged enabled and the adapter refreshed before the picker opens, so
		// its tick is already showing when the user returns.
		int index = screen.photoTypeSpinner.getSelectedItemPosition();
		((StringFlagHolder) screen.photoTypeItems.get(index)).setEnabled(true);
		screen.photoTypeAdapter.notifyDataSetChanged();
		
		Intent intent = new Intent(
				"customgallery.ACTION_MULTIPLE_PICK");
		intent.putExtra("PHOTO_TYPE", screen.imageTypeSpinner
				.getSelectedItem().toString());
		// FNOL_ID is copied from the FNOL extra of the intent that started this screen, so it is
		// null when that extra is absent.
		intent.putExtra("FNOL_ID", screen.getIntent()
				.getStringExtra("FNOL"));
		screen.startActivityForResult(intent, 200); 
	}

}
