/*
 * Shows photos picked for manual upload. Each row has a thumbnail loaded from the file path, plus
 * a status label, progress bar and retry hint set from the CustomGallery's status. The list is
 * held by reference, so status changes to these same objects show after notifyDataSetChanged. As
 * in GalleryAdapter, multi-select mode sets the indicator's visibility only when a row view is
 * first created.
 */
package com.jalnotor.secureauto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.secureauto.R;
import com.jalnotor.secureauto.data.model.CustomGallery;

import java.util.ArrayList;

public class SelectedPhotoAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private boolean multiSelectMode;
	private ArrayList items;
	ImageLoader imageLoader;

	public SelectedPhotoAdapter(Context context, ImageLoader imageLoader,
			ArrayList items) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		// Stored by reference, not copied, so the caller and the adapter see the same items.
		this.items = items;
		this.imageLoader = imageLoader;
	}

	/**
	 * Out-of-range indexes throw IndexOutOfBoundsException, as ArrayList.get does.
	 */
	public CustomGallery getItemAt(int index) {
		return ((CustomGallery) items.get(index));
	}

	public void setMultiSelectMode(boolean enable) {
		multiSelectMode = enable;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return getItemAt(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		SelectedPhotoViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.manual_selected_photo_list_row, null);
			holder = new SelectedPhotoViewHolder(this);

			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.imgQueue);
			holder.selectedIndicator = (ImageView) convertView
					.findViewById(R.id.imgQueueMultiSelected);
			holder.statusLabel = (TextView) convertView
					.findViewById(R.id.btn_upload);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar1);
			holder.retryHint = (TextView) convertView
					.findViewById(R.id.tv_type);

			if (multiSelectMode) {
				holder.selectedIndicator.setVisibility(View.VISIBLE);

			} else {
				holder.selectedIndicator.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			holder = (SelectedPhotoViewHolder) convertView.getTag();

		}
		// The thumbnail is tagged again on every bind, because a recycled row can now stand for
		// another position.
		holder.thumbnail.setTag(Integer.valueOf(position));
		
		
		// Processing shows the progress bar with a grey label, while SUCCESS (green) and FAILED
		// (red) both hide it. Only FAILED shows the retry hint, which matches
		// ManualPhotoItemClickListener retrying only FAILED items. A null status throws here, and
		// any other string leaves the recycled row's label and visibilities unchanged.
		if(((CustomGallery) items.get(position)).status.equals("Processing")){
			holder.statusLabel.setText("Processing");
			holder.retryHint.setVisibility(View.INVISIBLE);
			holder.statusLabel.setTextColor(context.getResources().getColor(
					R.color.grey05));
			holder.progressBar.setVisibility(View.VISIBLE);
			
		} else if(((CustomGallery) items.get(position)).status.equals("SUCCESS")){
			holder.statusLabel.setText("SUCCESS");
			holder.retryHint.setVisibility(View.INVISIBLE);
			holder.statusLabel.setTextColor(context.getResources().getColor(
					R.color.green2));
			holder.progressBar.setVisibility(View.INVISIBLE);
			
		}else if(((CustomGallery) items.get(position)).status.equals("FAILED")){
			holder.statusLabel.setText("FAILED");
			holder.retryHint.setVisibility(View.VISIBLE);
			holder.statusLabel.setTextColor(context.getResources().getColor(R.color.red));
			holder.progressBar.setVisibility(View.INVISIBLE);
		}
		

		try {
			imageLoader.displayImage(
					"file://" + ((CustomGallery) items.get(position)).path,holder.thumbnail,
					new SelectedPhotoImageLoadListener(this, holder));

			if (multiSelectMode) {
				holder.selectedIndicator.setSelected(((CustomGallery) items.get(position)).selected);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
