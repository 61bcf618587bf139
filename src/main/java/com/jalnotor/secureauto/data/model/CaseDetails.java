/*
 * Holds the twelve string fields of one case and carries them between screens through an Android
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. The two lists must stay in step: adding, removing or moving a field in
 * only one of them shifts every later value into the wrong field.
 */
package com.jalnotor.secureauto.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One case of the case list, as CaseListParser fills it; passed between screens in intents.
 */
public class CaseDetails implements Parcelable {

	public static final Parcelable.Creator<CaseDetails> CREATOR = new CaseDetailsCreator();

	public String companyName;
	public String customerName;
	public String customerNo;
	public String fnolId;
	public String initialRemark;
	public String inspectionAddress;
	public String paymentMode;
	public String refNo;
	public String status;
	public String vehicleNo;
	public String errorCode;
	public String errorMessage;

	public CaseDetails() {
	}

	/**
	 * Package-private, so instances are rebuilt through CREATOR. A field written as null with
	 * writeString is read back as null here.
	 */
	CaseDetails(Parcel source) {
		companyName = source.readString();
		customerName = source.readString();
		customerNo = source.readString();
		fnolId = source.readString();
		initialRemark = source.readString();
		inspectionAddress = source.readString();
		paymentMode = source.readString();
		refNo = source.readString();
		status = source.readString();
		vehicleNo = source.readString();
		errorCode = source.readString();
		errorMessage = source.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because only strings are written and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(companyName);
		dest.writeString(customerName);
		dest.writeString(customerNo);
		dest.writeString(fnolId);
		dest.writeString(initialRemark);
		dest.writeString(inspectionAddress);
		dest.writeString(paymentMode);
		dest.writeString(refNo);
		dest.writeString(status);
		dest.writeString(vehicleNo);
		dest.writeString(errorCode);
		dest.writeString(errorMessage);
	}
}
