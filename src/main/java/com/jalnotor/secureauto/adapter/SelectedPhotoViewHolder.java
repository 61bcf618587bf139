/*
 * Holds one selected-photo row's views for reuse. statusLabel is bound to the view with id
 * btn_upload and retryHint to tv_type, and the adapter sets their text, colour and visibility on
 * each bind.
 */
package com.jalnotor.secureauto.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SelectedPhotoViewHolder {
	final SelectedPhotoAdapter adapter;
	ImageView thumbnail;
	ImageView selectedIndicator;
	TextView statusLabel;
	TextView retryHint;
	ProgressBar progressBar;

	public SelectedPhotoViewHolder(SelectedPhotoAdapter photoAdapter) {
		adapter = photoAdapter;
	}
}
