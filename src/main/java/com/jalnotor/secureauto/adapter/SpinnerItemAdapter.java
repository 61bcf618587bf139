/*
 * Fills spinner rows from StringFlagHolder items, taking the text from getValue and the icon from
 * getEnabled. Enabled items get one tick icon and others a grey one. The list is kept by
 * reference, so a caller that flips a flag must call notifyDataSetChanged before the icon changes.
 */
package com.jalnotor.secureauto.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.secureauto.R;
import com.jalnotor.secureauto.data.model.StringFlagHolder;

import java.util.ArrayList;

public class SpinnerItemAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList items;
	/**
	 * Static and shared, so each new adapter replaces it with its own activity's inflater.
	 */
	private static LayoutInflater inflater = null;

	public SpinnerItemAdapter(Activity a, ArrayList list) {
		activity = a;
		items = list;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// Returns the position rather than the StringFlagHolder, so callers read the item from
		// their own list.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		SpinnerViewHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.spinner_item, null);
			holder = new SpinnerViewHolder();

			holder.name = (TextView) vi.findViewById(R.id.tv_name);
			holder.tickIcon = (ImageView) vi.findViewById(R.id.iv_tick);
			vi.setTag(holder);
		} else
			holder = (SpinnerViewHolder) vi.getTag();

		StringFlagHolder object = (StringFlagHolder) items.get(position);
		holder.name.setText(object.getValue());
		// An icon is set on both branches, so a recycled row never keeps the previous item's icon.
		if (object.getEnabled()) {
			holder.tickIcon.setImageResource(R.drawable.ic_action_name);
		} else {
			holder.tickIcon.setImageResource(R.drawable.ic_ok_grey);
		}

		return vi;
	}

};
