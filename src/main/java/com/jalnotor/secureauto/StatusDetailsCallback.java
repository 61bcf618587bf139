/*
 * Fills the MobileStatusUpdate form from the JSON status details returned by a request.
 * MobileStatusParser parses the response, and each value is then copied into an activity field or
 * widget inside its own try block, so a missing value or a null details object skips only that
 * step while the rest are still tried. Some values are kept only as activity fields, among them
 * surveyLocation and callerMobile, which SubmitValidationListener later requires to be non-empty.
 * A null response shows the request status message in a toast instead.
 */
package com.jalnotor.secureauto;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.MobileStatusParser;
import com.jalnotor.secureauto.data.model.MobileStatusUpdateDetails;

import org.json.JSONObject;

class StatusDetailsCallback extends AjaxCallback<JSONObject> {

    final MobileStatusUpdate statusUpdateActivity;

    StatusDetailsCallback(MobileStatusUpdate statusUpdateActivity) {
        this.statusUpdateActivity = statusUpdateActivity;
    }

    @Override
    public void callback(String url,final JSONObject json,
                               AjaxStatus status) {
        if (json != null) {
            android.util.Log.d("RES", json.toString());
            MobileStatusUpdateDetails details = null;
            // parseMobileStatus works on the JSON text; if it returns null, every block below
            // throws on its first access to details and is caught, leaving the form unchanged.
            details = MobileStatusParser.parseMobileStatus(json.toString());

            try {
                statusUpdateActivity.surveyLocation = details.availableAt;
            } catch (Exception e) {
                e.toString();
            }
            try {
                statusUpdateActivity.paymentOption = details.paymentOption;
                // Codes map to radio buttons: C is cash, B is billing, D is cheque; any other
                // code, or a null option, leaves the radios as they were.
                if (statusUpdateActivity.paymentOption.equalsIgnoreCase("C"))
                    statusUpdateActivity.cashRadio.setChecked(true);
                else if (statusUpdateActivity.paymentOption
                        .equalsIgnoreCase("B")) {
                    statusUpdateActivity.billingRadio.setChecked(true);
                } else if (statusUpdateActivity.paymentOption
                        .equalsIgnoreCase("D")) {
                    statusUpdateActivity.chequeRadio.setChecked(true);
                }
            } catch (Exception e) {
                e.toString();
            }
            try {
                // callerMobile is only stored on the activity, not put into a field here, and
                // submission requires it to be non-empty.
                statusUpdateActivity.callerMobile = details.callerMobile;
            } catch (Exception e) {
                e.toString();
            }
            try {
                // The manufacturer, model and variant ids are likewise only stored on the
                // activity, without touching any spinner.
                statusUpdateActivity.vehicleManufacturerId = details.vehicleManufacturerId;
            } catch (Exception e) {
                e.toString();
            }
            try {
                statusUpdateActivity.vehicleModelId = details.vehicleModelId;
            } catch (Exception e) {
                e.toString();
            }
            try {
                statusUpdateActivity.vehicleType = details.vehicleType;
                // The category text picks a spinner position: COMMERCIAL is 0, 2-WHEELER is 1 and
                // 4-WHEELER is 2, so the spinner's entries must be in that order; an unknown type
                // leaves the selection alone.
                if (statusUpdateActivity.vehicleType
                        .equalsIgnoreCase("COMMERCIAL")) {
                    statusUpdateActivity.vehicleCategorySpinner.setSelection(0);
                } else if (statusUpdateActivity.vehicleType
                        .equalsIgnoreCase("4-WHEELER")) {
                    statusUpdateActivity.vehicleCategorySpinner.setSelection(2);
                } else if (statusUpdateActivity.vehicleType
                        .equalsIgnoreCase("2-WHEELER")) {
                    statusUpdateActivity.vehicleCategorySpinner.setSelection(1);
                }
            } catch (Exception e) {
                e.toString();
            }
            try {
                statusUpdateActivity.vehicleVariantId = details.variant;
            } catch (Exception e) {
                e.toString();
            }
            try {
                statusUpdateActivity.refNoField.setText(details.refNo);
                android.util.Log.d("REF_NO", details.refNo);
            } catch (Exception e) {
                e.toString();
            }
            try {
                statusUpdateActivity.customerNameField.setText(details.customerName);
            } catch (Exception e) {
                e.toString();
            }
            try {
                statusUpdateActivity.customerAddressField.setText(details.customerAddress);
            } catch (Exception e) {
                e.toString();
            }
            try {
                statusUpdateActivity.vehicleNoField.setText(details.vehicleRegNo);
            } catch (Exception e) {
                e.toString();
            }
            try {
                statusUpdateActivity.engineNoField.setText(details.engineNo);
            } catch (Exception e) {
                e.toString();
            }
            try {
                statusUpdateActivity.chassisNoField.setText(details.chassisNo);
            } catch (Exception e) {
                e.toString();
            }
            try {
                // The inspection address field shows the same availableAt value that was stored as
                // surveyLocation above.
                statusUpdateActivity.inspectionAddressField.setText(details.availableAt);
            } catch (Exception e) {
                e.toString();
            }
            try {
                statusUpdateActivity.amountField.setText(details.amount);
            } catch (Exception e) {
                e.toString();
            }
        } else
            Toast.makeText(statusUpdateActivity.statusClient.getContext(), "Error:" + status.getMessage(),
                    Toast.LENGTH_LONG).show();


    }
}
