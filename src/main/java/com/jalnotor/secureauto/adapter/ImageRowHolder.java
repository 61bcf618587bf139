/*
 * Holds the three text views of one upload-status row for reuse when rows are recycled.
 */
package com.jalnotor.secureauto.adapter;

import android.widget.TextView;

class ImageRowHolder {
	TextView fileName;
	TextView status;
	TextView retryButton;
}
