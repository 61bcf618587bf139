/*
 * Lets Android recreate CustomGallery instances from a Parcel, passing all the reading to the
 * Parcel constructor.
 */
package com.jalnotor.secureauto.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomGalleryCreator implements Parcelable.Creator<CustomGallery> {
	@Override
	public CustomGallery createFromParcel(Parcel source) {
		return new CustomGallery(source);
	}

	@Override
	public CustomGallery[] newArray(int size) {
		// Elements start null.
		return new CustomGallery[size];
	}
}
