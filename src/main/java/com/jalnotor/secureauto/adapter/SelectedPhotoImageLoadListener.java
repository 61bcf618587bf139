/*
 * Puts the no_media placeholder in a selected-photo thumbnail as soon as a load starts, so a
 * recycled row does not show its old image while the new file loads.
 */
package com.jalnotor.secureauto.adapter;

import android.view.View;

import com.jalnotor.secureauto.R;

class SelectedPhotoImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final SelectedPhotoAdapter adapter;
	final SelectedPhotoViewHolder holder;

	SelectedPhotoImageLoadListener(SelectedPhotoAdapter photoAdapter,
			SelectedPhotoViewHolder photoHolder) {
		adapter = photoAdapter;
		holder = photoHolder;
	}

	@Override
	public void onLoadingStarted(String paramString, View paramView) {
		holder.thumbnail.setImageResource(R.drawable.no_media);
		super.onLoadingStarted(paramString, paramView);
	}
}
