/*
 * Turns a JSON response into one MobileStatusUpdateDetails, copying seventeen string fields from
 * the nested "MobileTransactioninfo" object and then the error code and message from the top
 * level. Every value is logged at debug level right after it is set, under a tag naming the field.
 * All reads share one try block, so the first missing key ends the parse, and the caller gets a
 * partly filled object rather than an exception.
 */
package com.jalnotor.secureauto.data.api;

import android.util.Log;

import com.jalnotor.secureauto.data.model.MobileStatusUpdateDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json Parser
 *
 */
public final class MobileStatusParser
{
    private static final String TAG = MobileStatusParser.class.getSimpleName();

    private MobileStatusParser() {
    }

    public static MobileStatusUpdateDetails parseMobileStatus(String json) {

        MobileStatusUpdateDetails status_details = new MobileStatusUpdateDetails();
        try {
            JSONObject json_data = new JSONObject(json);
            // A response without this object fails here, before any field is set, so even the
            // top-level error code and message stay unset.
            JSONObject jObject = json_data.getJSONObject("MobileTransactioninfo");


            // Order matters: a missing key stops every read after it. For example, without
            // "VehicleType" only the engine number, model id and caller mobile get values.
            status_details.engineNo = jObject.getString("EngineNo");
            Log.d("status_details.EngineNo", status_details.engineNo);

            // The JSON key and the field name differ here and at the manufacturer id, so match the
            // response by key, not by field name.
            status_details.vehicleModelId = jObject.getString("FSVehicleModelId");
            Log.d("status_details.FSVehicleModelId", status_details.vehicleModelId);

            status_details.callerMobile = jObject.getString("CallerMobile");
            Log.d("status_details.CallerMobile", status_details.callerMobile);

            status_details.vehicleType = jObject.getString("VehicleType");
            Log.d("status_details.VehicleType", status_details.vehicleType);

            status_details.vehicleRegNo = jObject.getString("VehicleRegNo");
            Log.d("status_details.VehicleRegNo", status_details.vehicleRegNo);

            status_details.customerName = jObject.getString("CustomerName");
            Log.d("status_details.CustomerName", status_details.customerName);

            status_details.customerEmail = jObject.getString("CustomerEmail");
            Log.d("status_details.CustomerEmail", status_details.customerEmail);

            status_details.paymentOption = jObject.getString("PaymentOption");
            Log.d("status_details.PaymentOption", status_details.paymentOption);

            status_details.customerMobile = jObject.getString("CustomerMobile");
            Log.d("status_details.CustomerMobile", status_details.customerMobile);

            status_details.vehicleManufacturerId = jObject.getString("FSVehicleManufacturerId");
            Log.d("status_details.FSVehicleManufacturerId", status_details.vehicleManufacturerId);

            status_details.customerAddress = jObject.getString("CustomerAddress");
            Log.d("status_details.CustomerAddress", status_details.customerAddress);

            status_details.availableAt = jObject.getString("AvailableAt");
            Log.d("status_details.AvailableAt", status_details.availableAt);

            status_details.documentNo = jObject.getString("DocumentNo");
            Log.d("status_details.DocumentNo", status_details.documentNo);

            status_details.customerPhone = jObject.getString("CustomerPhone");
            Log.d("status_details.CustomerPhone", status_details.customerPhone);

            status_details.chassisNo = jObject.getString("ChassisNo");
            Log.d("status_details.ChassisNo", status_details.chassisNo);

            status_details.refNo = jObject.getString("RefNo");
            // The log tag here is "status_details.Ref", not the field or key name.
            Log.d("status_details.Ref", status_details.refNo);

            status_details.variant = jObject.getString("Variant");
            Log.d("status_details.Variant", status_details.variant);

            // The error fields are read last, so any missing transaction field also leaves the
            // error code and message unset.
            status_details.errorCode = json_data.getString("ErrorCode");
            Log.d("status_details.error_code", status_details.errorCode);

            status_details.errorMessage = json_data.getString("errorMessage");
            Log.d("status_details.error_message", status_details.errorMessage);


        } catch (JSONException e) {
            Log.e(TAG, "JSONException", e);
        }

        return status_details;
    }
}
