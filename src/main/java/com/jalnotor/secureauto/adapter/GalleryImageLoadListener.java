package com.jalnotor.secureauto.adapter;

import android.view.View;

import com.jalnotor.secureauto.R;

/**
 * Puts the no_media drawable on the cell's thumbnail, then defers to the superclass.
 */
class GalleryImageLoadListener extends com.b.a.b.f.d {
	final GalleryAdapter adapter;
	final GalleryViewHolder holder;

	GalleryImageLoadListener(GalleryAdapter paramGalleryAdapter,
			GalleryViewHolder paramGalleryViewHolder) {
		adapter = paramGalleryAdapter;
		holder = paramGalleryViewHolder;
	}

	@Override
	public void a(String paramString, View paramView) {
		holder.thumbnail.setImageResource(R.drawable.no_media);
		super.a(paramString, paramView);
	}
}
