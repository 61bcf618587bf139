/*
 * Starts ManualImageUploadService again for a tapped photo whose status is FAILED, and ignores
 * taps on photos in any other state.
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotor.secureauto.data.model.CustomGallery;

class ManualPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final ManualPhotoUpload screen;

    ManualPhotoItemClickListener(
            ManualPhotoUpload manual_photo_upload) {
		this.screen = manual_photo_upload;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the tapped position and indexes screen.selectedGalleries, so that list must stay
		// in the adapter's order.
		CustomGallery obj = (CustomGallery) screen.selectedGalleries.get(arg2);
		// Only failed uploads are retried
		if(obj.status.equals("FAILED")){
			Intent uploadIntent = new Intent(screen,ManualImageUploadService.class);
			// The whole CustomGallery goes into the extra, so the service gets the file path and
			// the status together.
			uploadIntent.putExtra("CustomGallery",obj);
			screen.startService(uploadIntent);	
		}
		
	}

}
