/*
 * Receives a broadcast carrying one updated CustomGallery and writes it back into
 * ManualPhotoUpload's selectedGalleries at the position named by its index string, then refreshes
 * the adapter so the new status is shown.
 */
package com.jalnotor.secureauto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jalnotor.secureauto.data.model.CustomGallery;

public class GalleryResultReceiver extends BroadcastReceiver{

    final ManualPhotoUpload photoUploadActivity;

    public GalleryResultReceiver(ManualPhotoUpload photoUploadActivity) {
        this.photoUploadActivity = photoUploadActivity;
    }

    @Override
    public void onReceive(Context arg0, Intent intent) {
        Bundle bundle = intent.getExtras();
        CustomGallery selectedGallery = (CustomGallery) bundle.getParcelable("CustomGallery");
        String position = selectedGallery.index;
        Log.d("req_no", position);
        Log.d("status", selectedGallery.status);
        // index must parse as an int within the list's bounds; for index "2", the third entry is
        // replaced.
        photoUploadActivity.selectedGalleries.set(Integer.parseInt(position), selectedGallery);
        photoUploadActivity.galleryAdapter.notifyDataSetChanged();
    }
}
