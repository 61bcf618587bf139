/*
 * Runnable that fills the gallery by loading images through the activity and handing the list to
 * its adapter. GalleryLoaderThread posts it to the activity's handler.
 */
package com.jalnotor.secureauto;

import com.jalnotor.secureauto.data.model.CustomGallery;

import java.util.ArrayList;

class GalleryLoaderTask implements Runnable {
    final GalleryLoaderThread loaderThread;

    GalleryLoaderTask(GalleryLoaderThread loaderThread) {
        this.loaderThread = loaderThread;
    }

    @Override
    public void run() {
        ArrayList<CustomGallery> loadedViewList = loaderThread.activity.loadGalleryImages();
        loaderThread.activity.galleryAdapter.setItems(loadedViewList);
        // This runs after setItems, so the empty view reflects the list just set.
        loaderThread.activity.updateEmptyView();
    }

}
