/*
 * Lists upload results, where each item is a HashMap whose FILE_NAME and STATUS entries fill the
 * row's two text views. STATUS also sets the colour and whether the retry label shows. FAILED is
 * red with retry visible, while Processing is grey and SUCCESS green, both with retry hidden. Rows
 * are recycled through an ImageRowHolder kept in each view's tag.
 */
package com.jalnotor.secureauto.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotor.secureauto.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageStatusAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList items;
	/**
	 * The inflater is static, so each new adapter replaces it with one taken from its own
	 * activity.
	 */
	private static LayoutInflater inflater = null;
	Display display;

	public ImageStatusAdapter(Activity a, ArrayList list) {
		activity = a;
		// The caller's list is kept by reference, so changes made to it show after
		// notifyDataSetChanged.
		items = list;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// Returns the position rather than the map, so code that needs the row data must read the
		// list it passed in.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ImageRowHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.image_row, null);
			holder = new ImageRowHolder();

			holder.fileName = (TextView) vi.findViewById(R.id.file_name);
			holder.status = (TextView) vi.findViewById(R.id.file_status);
			holder.retryButton = (TextView) vi.findViewById(R.id.retry_btn);

			vi.setTag(holder);
		} else
			holder = (ImageRowHolder) vi.getTag();

		holder.fileName.setText((CharSequence) ((HashMap) items.get(position)).get("FILE_NAME"));
		holder.status.setText((CharSequence) ((HashMap) items.get(position)).get("STATUS"));
		
		// A missing STATUS entry yields null, and the equals call here throws. A status outside
		// the three known values leaves the recycled row's colour and retry visibility as they
		// were.
		if (((String) ((HashMap) items.get(position)).get("STATUS"))
				.equals("FAILED")) {
			holder.status.setTextColor(activity.getResources().getColor(
					R.color.red));
			holder.retryButton.setVisibility(View.VISIBLE);
		} else if (((String) ((HashMap) items.get(position)).get("STATUS"))
				.equals("Processing")) {
			holder.status.setTextColor(activity.getResources().getColor(
					R.color.grey05));
			
			holder.fileName.setText((CharSequence) ((HashMap) items.get(position)).get("FILE_NAME"));
			holder.retryButton.setVisibility(View.INVISIBLE);
		}else if(((String) ((HashMap) items.get(position)).get("STATUS"))
				.equals("SUCCESS")){
			holder.status.setTextColor(activity.getResources().getColor(
					R.color.green2));
			holder.fileName.setText((CharSequence) ((HashMap) items.get(position)).get("FILE_NAME"));
			holder.retryButton.setVisibility(View.INVISIBLE);
		};
		return vi;
	}

};
