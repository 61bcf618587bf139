/*
 * Holds the eight text views of one inspection row so that recycled rows skip findViewById.
 */
package com.jalnotor.secureauto.adapter;

import android.widget.TextView;

class InspectionViewHolder {
	TextView refNo;
	TextView company;
	TextView customerName;
	TextView customerNo;
	TextView vehicleNo;
	TextView inspectionAddress;
	TextView paymentMode;
	TextView remark;
}
