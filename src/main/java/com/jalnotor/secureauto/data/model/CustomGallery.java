/*
 * Stores one photo's path, type, case id, status, selection flag, index and file name, and moves
 * them through a Parcel. The same seven values are written and read in the same order. The boolean
 * has no string form, so it travels as an int: 1 for selected and 0 otherwise.
 */
package com.jalnotor.secureauto.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of the gallery and its upload state.
 */
public class CustomGallery implements Parcelable {

	public static final Parcelable.Creator<CustomGallery> CREATOR = new CustomGalleryCreator();

	public String path;
	public String imageType;
	public String fnolId;
	public String status;
	public boolean selected;
	public String index;
	public String fileName;

	public CustomGallery() {
	}

	CustomGallery(Parcel source) {
		path = source.readString();
		imageType = source.readString();
		fnolId = source.readString();
		status = source.readString();
		// Any nonzero int reads as selected, which matches the 1 written in writeToParcel.
		selected = source.readInt() != 0;
		index = source.readString();
		fileName = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeString(imageType);
		dest.writeString(fnolId);
		dest.writeString(status);
		dest.writeInt(selected ? 1 : 0);
		dest.writeString(index);
		dest.writeString(fileName);
	}
}
