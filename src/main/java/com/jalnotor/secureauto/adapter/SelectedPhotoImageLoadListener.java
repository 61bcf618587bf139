package com.jalnotor.secureauto.adapter;

import android.view.View;

import com.jalnotor.secureauto.R;

/**
 * Puts the no_media drawable on this row's thumbnail before deferring to the superclass.
 */
class SelectedPhotoImageLoadListener extends com.b.a.b.f.d {
	final SelectedPhotoAdapter adapter;
	final SelectedPhotoViewHolder holder;

	SelectedPhotoImageLoadListener(SelectedPhotoAdapter paramGalleryAdapter,
			SelectedPhotoViewHolder paramGalleryViewHolder) {
		adapter = paramGalleryAdapter;
		holder = paramGalleryViewHolder;
	}

	@Override
	public void a(String paramString, View paramView) {
		holder.thumbnail.setImageResource(R.drawable.no_media);
		super.a(paramString, paramView);
	}
}
