/*
 * Forwards each tapped gallery cell, with its view and position, to the CustomGalleryActivity
 * adapter, which flips that item's selection.
 */
package com.jalnotor.secureauto;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener that toggles the selection of a gallery item.
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final CustomGalleryActivity activity;

    GalleryItemClickListener(CustomGalleryActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        // The adapter receives both the view and the position.
        activity.galleryAdapter.toggleSelection(itemView, position);
    }
}
