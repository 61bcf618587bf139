/*
 * Shows the no_media placeholder in a gallery thumbnail as soon as a load starts. This keeps a
 * recycled cell from showing its previous image while the new file loads. All other loading events
 * keep the library's default behaviour.
 */
package com.jalnotor.secureauto.adapter;

import android.view.View;

import com.jalnotor.secureauto.R;

class GalleryImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final GalleryAdapter adapter;
	final GalleryViewHolder holder;

	GalleryImageLoadListener(GalleryAdapter paramGalleryAdapter,
			GalleryViewHolder paramGalleryViewHolder) {
		adapter = paramGalleryAdapter;
		holder = paramGalleryViewHolder;
	}

	@Override
	public void onLoadingStarted(String paramString, View paramView) {
		holder.thumbnail.setImageResource(R.drawable.no_media);
		super.onLoadingStarted(paramString, paramView);
	}
}
