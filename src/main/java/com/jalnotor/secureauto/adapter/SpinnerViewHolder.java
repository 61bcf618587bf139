/*
 * Holds a spinner row's name text and tick icon so that recycled rows skip findViewById.
 */
package com.jalnotor.secureauto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SpinnerViewHolder {
	TextView name;
	ImageView  tickIcon;
}
