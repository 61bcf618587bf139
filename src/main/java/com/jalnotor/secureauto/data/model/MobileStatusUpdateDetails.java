/*
 * Carries twenty-five string fields of a case's mobile status between screens through a Parcel.
 * The Parcel constructor and writeToParcel list the fields in the same order, and that order is
 * the whole format. A field added to one side only, or moved, makes every later read land in a
 * neighbouring field. Fields that were never set are written as null and read back as null, so
 * unset fields come through a parcel unset.
 */
package com.jalnotor.secureauto.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A case's mobile status, as MobileStatusParser fills it. amount, actionCode, actionDescription,
 * vehicleMake, vehicleModel and responseCode have no source in the answer and stay unset.
 */
public class MobileStatusUpdateDetails implements Parcelable {

	public static final Parcelable.Creator<MobileStatusUpdateDetails> CREATOR = new MobileStatusUpdateDetailsCreator();

	public String engineNo;
	public String vehicleModelId;
	public String callerMobile;
	public String vehicleType;
	public String vehicleRegNo;
	public String customerName;
	public String customerEmail;
	public String paymentOption;
	public String customerMobile;
	public String vehicleManufacturerId;
	public String customerAddress;
	public String availableAt;
	public String documentNo;
	public String customerPhone;
	public String chassisNo;
	public String refNo;
	public String variant;
	public String errorCode;
	public String errorMessage;
	public String amount;
	public String actionCode;
	public String actionDescription;
	public String vehicleMake;
	public String vehicleModel;
	public String responseCode;

	public MobileStatusUpdateDetails() {
	}

	/**
	 * Reads in exactly the order of writeToParcel. With 25 fields, a slip at field n corrupts
	 * every field from n through 25.
	 */
	MobileStatusUpdateDetails(Parcel source) {
		engineNo = source.readString();
		vehicleModelId = source.readString();
		callerMobile = source.readString();
		vehicleType = source.readString();
		vehicleRegNo = source.readString();
		customerName = source.readString();
		customerEmail = source.readString();
		paymentOption = source.readString();
		customerMobile = source.readString();
		vehicleManufacturerId = source.readString();
		customerAddress = source.readString();
		availableAt = source.readString();
		documentNo = source.readString();
		customerPhone = source.readString();
		chassisNo = source.readString();
		refNo = source.readString();
		variant = source.readString();
		errorCode = source.readString();
		errorMessage = source.readString();
		// From here on the fields still take a slot each in the parcel even when empty. Removing
		// one means removing it from writeToParcel as well.
		amount = source.readString();
		actionCode = source.readString();
		actionDescription = source.readString();
		vehicleMake = source.readString();
		vehicleModel = source.readString();
		responseCode = source.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because only strings are written and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor entry for entry.
		dest.writeString(engineNo);
		dest.writeString(vehicleModelId);
		dest.writeString(callerMobile);
		dest.writeString(vehicleType);
		dest.writeString(vehicleRegNo);
		dest.writeString(customerName);
		dest.writeString(customerEmail);
		dest.writeString(paymentOption);
		dest.writeString(customerMobile);
		dest.writeString(vehicleManufacturerId);
		dest.writeString(customerAddress);
		dest.writeString(availableAt);
		dest.writeString(documentNo);
		dest.writeString(customerPhone);
		dest.writeString(chassisNo);
		dest.writeString(refNo);
		dest.writeString(variant);
		dest.writeString(errorCode);
		dest.writeString(errorMessage);
		dest.writeString(amount);
		dest.writeString(actionCode);
		dest.writeString(actionDescription);
		dest.writeString(vehicleMake);
		dest.writeString(vehicleModel);
		dest.writeString(responseCode);
	}
}
