/*
 * Checks the MobileStatusUpdate form before submission. Eighteen values are tested in a fixed
 * order, and the first empty one stops the check and shows an Error alert naming it;
 * submitStatusUpdate is called only when all of them are non-empty. The checks read text fields,
 * spinner selections, the FNOL_ID intent extra and two activity fields that StatusDetailsCallback
 * fills from the server, surveyLocation and callerMobile.
 */
package com.jalnotor.secureauto;

import android.view.View;

class SubmitValidationListener implements View.OnClickListener {

    final MobileStatusUpdate statusUpdateActivity;

    SubmitValidationListener(MobileStatusUpdate statusUpdateActivity) {
        this.statusUpdateActivity = statusUpdateActivity;
    }

    @Override
    public void onClick(View v) {
        // Each test compares against the empty string exactly, without trimming, so a value of
        // only spaces counts as filled. Every spinner must have a selected item, and the two
        // activity fields and the FNOL_ID extra must be non-null, because each is dereferenced
        // before the comparison. Because the conditions nest, the alert shown is the one for the
        // earliest empty value: if both the engine number and the remarks are empty, only the
        // engine number message appears.
        if (!statusUpdateActivity.refNoField.getText().toString().equals(""))
            if (!statusUpdateActivity.customerNameField.getText().toString().equals(""))
                if (!statusUpdateActivity.vehicleNoField.getText().toString().equals(""))
                    if (!statusUpdateActivity.engineNoField.getText().toString().equals(""))
                        if (!statusUpdateActivity.chassisNoField.getText().toString().equals(""))
                            if (!statusUpdateActivity.surveyLocation.equals(""))
                                if (!statusUpdateActivity.totalDistanceField.getText().toString().equals(""))
                                    if (!statusUpdateActivity.dateField.getText().toString().equals(""))
                                        if (!statusUpdateActivity.statusSpinner.getSelectedItem().toString().equals(""))
                                            if (!statusUpdateActivity.remarksField.getText().toString().equals(""))
                                                if (!statusUpdateActivity.vehicleCategorySpinner.getSelectedItem().toString().equals(""))
                                                    if (!statusUpdateActivity.manufacturerSpinner.getSelectedItem().toString().equals(""))
                                                        if (!statusUpdateActivity.modeSpinner.getSelectedItem().toString().equals(""))
                                                            if (!statusUpdateActivity.modelSpinner.getSelectedItem().toString().equals(""))
                                                                if (!statusUpdateActivity.amountField.getText().toString().equals(""))
                                                                    if (!statusUpdateActivity.getIntent().getStringExtra("FNOL_ID").equals(""))
                                                                        if (!statusUpdateActivity.callerMobile.equals(""))
                                                                            if (!statusUpdateActivity.customerAddressField.getText().toString().equals(""))
                                                                                statusUpdateActivity.submitStatusUpdate();
                                                                            else {
                                                                                // Customer address is the last check; when it
                                                                                // passes, submitStatusUpdate runs instead of this
                                                                                // alert.
                                                                                statusUpdateActivity.lookupHelper.showAlertDialog(
                                                                                        statusUpdateActivity,
                                                                                        "Error",
                                                                                        "Customer Address is missing", false);
                                                                            }
                                                                        else {
                                                                            // callerMobile comes from StatusDetailsCallback and
                                                                            // has no field in this check, so an empty value from
                                                                            // the server blocks submission here.
                                                                            statusUpdateActivity.lookupHelper.showAlertDialog(
                                                                                    statusUpdateActivity,
                                                                                    "Error",
                                                                                    "CallerMobile is missing", false);
                                                                        }
                                                                    else {
                                                                        // Reached when the FNOL_ID extra of the intent that
                                                                        // opened the activity is an empty string.
                                                                        statusUpdateActivity.lookupHelper.showAlertDialog(
                                                                                statusUpdateActivity,
                                                                                "Error",
                                                                                "FNOLID is missing", false);
                                                                    }
                                                                else {
                                                                    // The amount field is empty; StatusDetailsCallback
                                                                    // may already have filled it from the details'
                                                                    // amount.
                                                                    statusUpdateActivity.lookupHelper.showAlertDialog(
                                                                            statusUpdateActivity,
                                                                            "Error",
                                                                            "Amount is missing", false);
                                                                }
                                                            else {
                                                                // The message says variant, but the value tested is
                                                                // the modelSpinner selection.
                                                                statusUpdateActivity.lookupHelper.showAlertDialog(
                                                                        statusUpdateActivity,
                                                                        "Error",
                                                                        "Please select varient", false);
                                                            }
                                                        else {
                                                            // The mode spinner's selected item has empty text;
                                                            // this check comes after manufacturer and before
                                                            // model.
                                                            statusUpdateActivity.lookupHelper.showAlertDialog(
                                                                    statusUpdateActivity,
                                                                    "Error",
                                                                    "Please select mode", false);
                                                        }
                                                    else {
                                                        // The manufacturer spinner's selected item has empty
                                                        // text.
                                                        statusUpdateActivity.lookupHelper.showAlertDialog(
                                                                statusUpdateActivity,
                                                                "Error",
                                                                "Please select vehicle manufacturer", false);
                                                    }
                                                else {
                                                    // The vehicle category spinner, which
                                                    // StatusDetailsCallback may preset from the vehicle
                                                    // type, has an item with empty text selected.
                                                    statusUpdateActivity.lookupHelper.showAlertDialog(
                                                            statusUpdateActivity,
                                                            "Error",
                                                            "Please select vehicle category", false);
                                                }
                                            else {
                                                // Remarks are required; any non-empty text passes.
                                                statusUpdateActivity.lookupHelper.showAlertDialog(
                                                        statusUpdateActivity,
                                                        "Error",
                                                        "Please enter remark", false);
                                            }
                                        else {
                                            // A status spinner passes if its selected item's text
                                            // is non-empty, so only an item with empty text leads
                                            // here.
                                            statusUpdateActivity.lookupHelper.showAlertDialog(
                                                    statusUpdateActivity,
                                                    "Error",
                                                    "Please select status", false);
                                        }
                                    else {
                                        // The date field only needs some text; its format is not
                                        // checked.
                                        statusUpdateActivity.lookupHelper.showAlertDialog(
                                                statusUpdateActivity,
                                                "Error",
                                                "Date is Missing", false);
                                    }
                                else {
                                    // Total distance is checked as text only, so any non-empty
                                    // entry passes, numeric or not.
                                    statusUpdateActivity.lookupHelper.showAlertDialog(
                                            statusUpdateActivity,
                                            "Error",
                                            "Distance is Missing", false);
                                }
                            else {
                                // surveyLocation is the activity field that StatusDetailsCallback
                                // sets from availableAt; this check reads that field, not
                                // inspectionAddressField.
                                statusUpdateActivity.lookupHelper.showAlertDialog(
                                        statusUpdateActivity,
                                        "Error",
                                        "Survey Location is Missing", false);
                            }
                        else {
                            // The chassis number field is empty after every earlier check has
                            // passed.
                            statusUpdateActivity.lookupHelper.showAlertDialog(
                                    statusUpdateActivity,
                                    "Error",
                                    "Chassis No. is Missing", false);
                        }
                    else {
                        // The engine number field is empty after the reference, name and vehicle
                        // number have passed.
                        statusUpdateActivity.lookupHelper.showAlertDialog(
                                statusUpdateActivity,
                                "Error",
                                "Engine No. is Missing", false);
                    }
                else {
                    // The vehicle number field is what this message calls the registration number.
                    statusUpdateActivity.lookupHelper.showAlertDialog(
                            statusUpdateActivity,
                            "Error",
                            "Vehicle Reg. No. is Missing", false);
                }
            else {
                // Reached only when the reference number is set but the customer name field is
                // empty.
                statusUpdateActivity.lookupHelper.showAlertDialog(
                        statusUpdateActivity,
                        "Error",
                        "Customer Name is Missing", false);
            }
        else {
            // The reference number field is empty; this is the first check, so it is reported
            // before anything else.
            statusUpdateActivity.lookupHelper.showAlertDialog(
                    statusUpdateActivity,
                    "Error",
                    "R.No is Missing", false);
        }


    }
}
