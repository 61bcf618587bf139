package com.jalnotor.secureauto;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnotor.secureauto.data.model.CustomGallery;

import java.util.ArrayList;

/**
 * Click listener for the Done button in Custom gallery components.
 * Sets the selection completion result.
 * Finish the activity.
 */
class GallerySelectDoneListener implements View.OnClickListener {
    final CustomGalleryActivity activity;

    GallerySelectDoneListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<CustomGallery> dataT = activity.galleryAdapter.getSelectedItems();

        Intent data = new Intent();

        // The selection is returned under the "list" key with RESULT_OK, even when nothing is
        // selected, and the screen closes.
        data.putExtra("list", dataT);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
