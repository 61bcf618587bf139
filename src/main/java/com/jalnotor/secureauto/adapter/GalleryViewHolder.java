/*
 * Holds the thumbnail and selection views of one gallery cell so that recycled cells skip
 * findViewById.
 */
package com.jalnotor.secureauto.adapter;

import android.widget.ImageView;

public class GalleryViewHolder {
	final GalleryAdapter adapter;
	ImageView thumbnail;
    ImageView selectedIndicator;

	public GalleryViewHolder(GalleryAdapter paramGalleryAdapter) {
		adapter = paramGalleryAdapter;
	}
}
