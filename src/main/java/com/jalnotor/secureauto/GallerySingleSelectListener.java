package com.jalnotor.secureauto;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotor.secureauto.data.model.CustomGallery;

/**
 * Click listener for single select functionality in the custom gallery component.
 * Sets selection as result activity and close activity.
 */
class GallerySingleSelectListener implements AdapterView.OnItemClickListener{
    final CustomGalleryActivity activity;

    GallerySingleSelectListener(CustomGalleryActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first tap ends the screen. Only the item's path is returned, under "single_path",
        // with RESULT_OK; no selection state is kept.
        CustomGallery item = activity.galleryAdapter.getGalleryItem(position);

        //add in result intent
        Intent data = new Intent().putExtra("single_path", item.path);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
