/*
 * Lets Android rebuild CaseDetails objects from a Parcel and allocate arrays of them.
 */
package com.jalnotor.secureauto.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CaseDetailsCreator implements Parcelable.Creator<CaseDetails> {
	@Override
	public CaseDetails createFromParcel(Parcel source) {
		return new CaseDetails(source);
	}

	@Override
	public CaseDetails[] newArray(int size) {
		// Array slots start null.
		return new CaseDetails[size];
	}
}
