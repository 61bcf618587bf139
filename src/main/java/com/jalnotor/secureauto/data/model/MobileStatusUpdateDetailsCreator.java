/*
 * Serves as the Parcelable.Creator for MobileStatusUpdateDetails: unparceling hands the Parcel
 * straight to its constructor, and newArray allocates typed arrays.
 */
package com.jalnotor.secureauto.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MobileStatusUpdateDetailsCreator implements Parcelable.Creator<MobileStatusUpdateDetails> {
	@Override
	public MobileStatusUpdateDetails createFromParcel(Parcel source) {
		return new MobileStatusUpdateDetails(source);
	}

	@Override
	public MobileStatusUpdateDetails[] newArray(int size) {
		// Slots start null.
		return new MobileStatusUpdateDetails[size];
	}
}
