/*
 * Backs a grid of image files. Each CustomGallery gets a thumbnail loaded from its local path and
 * carries its own selected flag. Selection lives on the item objects, so getSelectedItems reads it
 * back by scanning the list in order. Multi-select mode decides whether the tick overlay shows,
 * but it is read only when a cell view is first created, so setMultiSelectMode should be called
 * before the grid first draws.
 */
package com.jalnotor.secureauto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.secureauto.R;
import com.jalnotor.secureauto.data.model.CustomGallery;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * This list belongs to the adapter: setItems copies the caller's items into it and never keeps
	 * the caller's list.
	 */
	private ArrayList galleryItems = new ArrayList();
	private boolean multiSelectMode;
	ImageLoader imageLoader;

	public GalleryAdapter(Context c, ImageLoader imageLoader) {
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = c;
		this.imageLoader = imageLoader;
	}

	public CustomGallery getGalleryItem(int index) {
		return ((CustomGallery) galleryItems.get(index));
	}

	/**
	 * Builds a new list of the selected items in grid order. For example, if items 0 and 2 of
	 * three are selected, the result has two elements in that order.
	 */
	public ArrayList getSelectedItems() {
		ArrayList selected = new ArrayList();

		for (int index = 0; index < galleryItems.size(); index++) {
			if (((CustomGallery) galleryItems.get(index)).selected) {
				selected.add(galleryItems.get(index));
			}
		}
		return selected;
	}

	/**
	 * Flips the item's flag, then mirrors it on the given view. That view must be a cell made by
	 * getView, so that its tag holds a GalleryViewHolder.
	 */
	public void toggleSelection(View v, int index) {

		if (((CustomGallery) galleryItems.get(index)).selected) {
			((CustomGallery) galleryItems.get(index)).selected = false;
		} else {
			((CustomGallery) galleryItems.get(index)).selected = true;
		}
		((GalleryViewHolder) v.getTag()).selectedIndicator
				.setSelected(((CustomGallery) galleryItems.get(index)).selected);
	}

	public void setItems(ArrayList items) {
		try {

			// If items is null, addAll throws after clear has already run. The catch logs it, the
			// grid is left empty, and it is still refreshed below.
			galleryItems.clear();
			galleryItems.addAll(items);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();

	}

	public void setMultiSelectMode(boolean enable) {
		multiSelectMode = enable;

	}

	public int getCount() {
		return galleryItems.size();
	}

	public Object getItem(int position) {
		return getGalleryItem(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		GalleryViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_item, null);

			holder = new GalleryViewHolder(this);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.imgQueue);
			holder.selectedIndicator = (ImageView) convertView
					.findViewById(R.id.imgQueueMultiSelected);

			if (multiSelectMode) {
				holder.selectedIndicator.setVisibility(View.VISIBLE);
			} else {
				holder.selectedIndicator.setVisibility(View.GONE);
			}

			convertView.setTag(holder);
		} else {
			holder = (GalleryViewHolder) convertView.getTag();
		}
		// The thumbnail is tagged again on every bind, because a recycled cell can now stand for a
		// different position.
		holder.thumbnail.setTag(Integer.valueOf(position));

		try {
			imageLoader.displayImage("file://" + ((CustomGallery) galleryItems.get(position)).path, holder.thumbnail,
							new GalleryImageLoadListener(this, holder) );

			// Outside multi-select mode the indicator keeps whatever state the recycled cell last
			// had, though it stays hidden.
			if (multiSelectMode) {
				holder.selectedIndicator
						.setSelected(((CustomGallery) galleryItems.get(position)).selected);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
