/*
 * Validates the new inspection form when the save control is clicked and, if every check passes,
 * posts it to the server. onClick runs a fixed chain of checks on spinners and text fields, and
 * each failing branch shows one alert through inspectionData. On success it sets the
 * pre-inspection and valuation flags, then captureSelections turns spinner positions into IDs on
 * the activity, and submitInspection parses those IDs and flags into the JSON payload. That order
 * is required, and SaveResultCallback handles the server's reply.
 */
package com.jalnotor.secureauto;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.androidquery.AQuery;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Save data selection handler
 */
class SaveInspectionClickListener implements View.OnClickListener {

    /**
     * Activity whose form views, parsed lists, preferences and request objects are read, and whose
     * ID and flag fields are written.
     */
    final NewInspectionActivity activity;

    /**
     * Hidden constructor
     * @param activity instance of the parent activity
     */
    SaveInspectionClickListener(final NewInspectionActivity activity) {
        // hidden constructor
        this.activity = activity;
    }

    /**
     * Maps each spinner's selected position to the matching parsed list entry and copies its ID
     * string into the activity. Each list must be non-null and in the same order as its spinner's
     * entries, as the load callbacks build them. Only the variant position is shifted; every other
     * position indexes its list directly.
     */
    private void captureSelections() {

        // The branch office position indexes branchOfficeList without an offset, matching
        // BranchLoadCallback, which adds one name per list entry.
        HashMap<String, String> map1 = activity.branchOfficeList
                .get(activity.branchOfficeSpinner
                        .getSelectedItemPosition());
        activity.branchOfficeId = map1.get("BranchOfficeID");

        // Manufacturer and model positions also index their lists directly.
        HashMap<String, String> map2 = activity.vehicleManufacturerList
                .get(activity.vehicleManufacturerSpinner
                        .getSelectedItemPosition());
        activity.vehicleManufacturerId = map2
                .get("VehicleManufacturerID");

        // The variant spinner position is reduced by one, so a selected position of 3 reads
        // vehicleVariantList entry 2. onClick rejects an empty variant selection before this runs.
        HashMap<String, String> map3 = activity.vehicleVariantList
                .get(activity.vehicleVariantSpinner
                        .getSelectedItemPosition() - 1);
        activity.variantId = map3
                .get("VehicleVariantID");

        HashMap<String, String> map4 = activity.vehicleModelList
                .get(activity.vehicleModelSpinner
                        .getSelectedItemPosition());
        activity.modelId = map4.get("VehicleModelID");

        // companyBranchSpinner and branchList are separate from branchOfficeSpinner and
        // branchOfficeList. This pair supplies the value sent as DivisionBranchid.
        HashMap<String, String> map5 = activity.branchList
                .get(activity.companyBranchSpinner
                        .getSelectedItemPosition());
        activity.branchId = map5.get("BranchID");

        HashMap<String, String> map6 = activity.divisionList
                .get(activity.companyDivisionSpinner
                        .getSelectedItemPosition());
        activity.divisionId = map6.get("DivisionID");

        Log.d("Division_id", "Division_id" + activity.divisionId);

        // The insurer position indexes insurerList directly, the same order InsurerLoadCallback
        // used to fill the spinner.
        HashMap<String, String> map7 = activity.insurerList
                .get(activity.insurerSpinner.getSelectedItemPosition());
        activity.insurerId = map7.get("InsurerID");
    }

    /**
     * Builds the request payload from the form and from the IDs set by captureSelections, then
     * posts it while a progress dialog is shown. The fields go into an inner object wrapped under
     * the key data. SaveResultCallback receives both the reply and this request object.
     */
    private void submitInspection() {

        ProgressDialog progressDialog = new ProgressDialog(
                activity);

        // The dialog cannot be dismissed by the user while it is shown.
        progressDialog.setCancelable(false);

        progressDialog.setMessage("Please Wait...");

        // create the payload
        JSONObject childObj = new JSONObject();
        // Outer object that is posted; it holds only the data key.
        JSONObject requestJSON = new JSONObject();

        try {

            // accumulate on a key that is not yet present just stores the value, so each key here
            // holds a single value; a repeated key would become an array.
            childObj.accumulate("CallerName", activity.requesterNameEdit
                    .getText().toString().trim());
            // CallerAddress takes the text of the requester code field.
            childObj.accumulate("CallerAddress", activity.requesterCodeEdit
                    .getText().toString().trim());
            // Fields that have no form input, such as the phone numbers, are sent as empty
            // strings.
            childObj.accumulate("CallerPhone", "");
            childObj.accumulate("CallerMobile",
                    activity.requesterContactEdit.getText()
                            .toString().trim());
            // CallerEmail and CustomerEmail below both come from customerEmailEdit.
            childObj.accumulate("CallerEmail", activity.customerEmailEdit
                    .getText().toString().trim());
            // CreatedBy is read from the stored userId preference, with an empty string when it is
            // absent.
            childObj.accumulate("CreatedBy",
                    activity.prefs.getString("userId", ""));

            childObj.accumulate("CustomerName",
                    activity.customerNameEdit.getText().toString()
                            .trim());
            childObj.accumulate("CustomerAddress",
                    activity.customerAddressEdit.getText().toString()
                            .trim());
            childObj.accumulate("CustomerPhone", "");
            childObj.accumulate("CustomerMobile",
                    activity.customerContactEdit.getText().toString()
                            .trim());
            childObj.accumulate("CustomerEmail", activity.customerEmailEdit
                    .getText().toString().trim());
            childObj.accumulate("RefNo", "");
            // RequestDate and PrefferdDate below both use the trimmed text of the static dateEdit.
            childObj.accumulate("RequestDate", NewInspectionActivity.dateEdit.getText().toString()
                    .trim());

            // The IDs were stored as strings by captureSelections. Integer.parseInt throws
            // NumberFormatException on a null or non-numeric ID, and that exception is not a
            // JSONException, so the catch below does not handle it.
            childObj.accumulate("Companyid",
                    Integer.parseInt(activity.insurerId));
            childObj.accumulate("DivisionID",
                    Integer.parseInt(activity.divisionId));
            childObj.accumulate("DivisionBranchid",
                    Integer.parseInt(activity.branchId));

            childObj.accumulate("RecDate", "");

            childObj.accumulate("Remarks", activity.remarksEdit.getText()
                    .toString().trim());

            childObj.accumulate("VehicleRegNo",
                    activity.vehicleNumberEdit.getText().toString().trim());
            childObj.accumulate("AvailableAt",
                    activity.inspectionAddressEdit.getText().toString()
                            .trim());
            childObj.accumulate("Contact", "");
            childObj.accumulate("VPhone", "");
            childObj.accumulate("VMobile", "");
            childObj.accumulate("ChaisesNo", "");
            childObj.accumulate("EngineNo", "");
            childObj.accumulate("FSVehicleManufacturerId",
                    Integer.parseInt(activity.vehicleManufacturerId));

            childObj.accumulate("FSVehicleModelId",
                    Integer.parseInt(activity.modelId));
            // The flags are "1" or "0" from onClick, so they parse to 1 or 0. FSvehicleSpot and
            // PreInspection1 carry the same value, as do FSVehicleFinal and Valuation1.
            childObj.accumulate("FSvehicleSpot", Integer.parseInt(activity.preInspectionFlag));
            childObj.accumulate("FSVehicleFinal", Integer.parseInt(activity.valuationFlag));
            childObj.accumulate("BranchID",
                    Integer.parseInt(activity.branchOfficeId));
            // SubBranchID is always sent as 0.
            childObj.accumulate("SubBranchID", 0);
            // VehicleType is the selected category's text, not an ID.
            childObj.accumulate("VehicleType", activity.vehicleCategorySpinner
                    .getSelectedItem().toString().trim());
            childObj.accumulate("Variant", Integer.parseInt(activity.variantId));
            childObj.accumulate("PreInspection1", Integer.parseInt(activity.preInspectionFlag));
            childObj.accumulate("Valuation1", Integer.parseInt(activity.valuationFlag));
            childObj.accumulate("PrefferdDate", NewInspectionActivity.dateEdit.getText().toString()
                    .trim());
            // InspectionReason is always sent empty from this form.
            childObj.accumulate("InspectionReason", "");

            // Only the wrapper requestJSON is posted, with all form fields under data.
            requestJSON.put("data", childObj);

        } catch (JSONException e) {
            // On a JSONException the stack trace is printed, and the post below still runs with
            // whatever requestJSON holds at that point.
            e.printStackTrace();
        }

        // progress attaches the dialog to the modelRequest query, so it is shown while the post
        // runs.
        AQuery aApiRequester = activity.modelRequest.progress(progressDialog);

        // The reply is parsed as a JSONObject and passed to SaveResultCallback together with the
        // request body, which that callback logs.
        aApiRequester
                .post("http://203.0.113.10:81/ServiceApi.svc/SaveNewTransaction",
                        requestJSON, JSONObject.class, new SaveResultCallback(this, requestJSON));

    }

    /**
     * Runs the checks in a fixed order, from insurer down to remarks, and shows an alert only for
     * the first one that fails, so the user sees one error at a time. Spinner checks compare the
     * selected item with the empty string, so an empty entry counts as nothing chosen.
     */
    @Override
    public void onClick(final View arg0) {

        // The first three checks cover the insurer, division and branch spinners. Their failure
        // branches at the bottom all show the generic fetch error text rather than naming the
        // field.
        if (!activity.insurerSpinner.getSelectedItem().equals("")) {
            if (!activity.companyDivisionSpinner.getSelectedItem().equals("")) {
                if (!activity.companyBranchSpinner.getSelectedItem()
                        .equals("")) {

                    if (!NewInspectionActivity.dateEdit.getText().toString().equals("")) {
                        if (!activity.requesterNameEdit.getText().toString()
                                .equals("")) {
                            if (!activity.requesterCodeEdit.getText()
                                    .toString().equals("")) {
                                // The requester contact must be exactly 10 characters. Nine or
                                // eleven characters fail, while any 10 characters pass, because
                                // only the length is checked.
                                if (!activity.requesterContactEdit.getText()
                                        .toString().equals("")
                                        && activity.requesterContactEdit
                                        .getText().toString()
                                        .length() == 10) {
                                    if (!activity.customerNameEdit.getText()
                                            .toString().equals("")) {
                                        if (!activity.customerAddressEdit
                                                .getText().toString()
                                                .equals("")) {

                                            // The customer contact follows the same rule:
                                            // non-empty and exactly 10 characters long.
                                            if (!activity.customerContactEdit
                                                    .getText()
                                                    .toString()
                                                    .equals("")
                                                    && activity.customerContactEdit
                                                    .getText()
                                                    .toString()
                                                    .length() == 10) {

                                                // The email must be non-empty and accepted by the
                                                // activity's isValidEmail.
                                                if (!activity.customerEmailEdit
                                                        .getText()
                                                        .toString()
                                                        .equals("")
                                                        && activity
                                                        .isValidEmail(activity.customerEmailEdit
                                                                .getText()
                                                                .toString())) {

                                                    // The vehicle number must be non-empty and pass the
                                                    // activity's isValidRegistrationNo.
                                                    if (!activity.vehicleNumberEdit
                                                            .getText()
                                                            .toString()
                                                            .equals("")
                                                            && activity
                                                            .isValidRegistrationNo(activity.vehicleNumberEdit
                                                                    .getText()
                                                                    .toString())) {
                                                        // If any of category, manufacturer or model is
                                                        // empty, the save stops with the generic fetch
                                                        // error; captureSelections later needs real
                                                        // manufacturer and model entries.
                                                        if (activity.vehicleCategorySpinner
                                                                .getSelectedItem()
                                                                .equals("")
                                                                || activity.vehicleManufacturerSpinner
                                                                .getSelectedItem()
                                                                .equals("")
                                                                || activity.vehicleModelSpinner
                                                                .getSelectedItem()
                                                                .equals("")) {
                                                            // The alert is shown through the activity's
                                                            // inspectionData helper, as every failure branch in
                                                            // this method is.
                                                            activity.inspectionData
                                                                    .showAlertDialog(activity,
                                                                            "Error",
                                                                            "Some error occured while fetching data",
                                                                            false);
                                                        } else {

                                                            // The inspection address is required, and then the
                                                            // branch office and remarks are checked in turn.
                                                            if (!activity.inspectionAddressEdit
                                                                    .getText()
                                                                    .toString()
                                                                    .equals("")) {
                                                                // An empty branch office selection also ends with
                                                                // the generic fetch error.
                                                                if (!activity.branchOfficeSpinner
                                                                        .getSelectedItem()
                                                                        .equals("")) {
                                                                    if (!activity.remarksEdit
                                                                            .getText()
                                                                            .toString()
                                                                            .equals("")) {

                                                                        // The check boxes become the strings "1" or "0" that
                                                                        // submitInspection parses into integers. They are
                                                                        // set before the at-least-one test below, so they
                                                                        // are updated even when that test fails.
                                                                        if (activity.preInspectionCheck
                                                                                .isChecked()) {
                                                                            activity.preInspectionFlag = "1";
                                                                        } else {
                                                                            activity.preInspectionFlag = "0";
                                                                        }
                                                                        if (activity.valuationCheck
                                                                                .isChecked()) {
                                                                            activity.valuationFlag = "1";
                                                                        } else {
                                                                            activity.valuationFlag = "0";
                                                                        }

                                                                        // At least one of pre-inspection or valuation must
                                                                        // be checked; with neither, nothing is captured or
                                                                        // sent.
                                                                        if (!activity.preInspectionCheck
                                                                                .isChecked()
                                                                                && !activity.valuationCheck
                                                                                .isChecked()) {
                                                                            activity.inspectionData
                                                                                    .showAlertDialog(activity,
                                                                                            "Error",
                                                                                            "Please Select Atleast Pre-inspection Or Valuation!",
                                                                                            false);
                                                                        } else if (activity.vehicleVariantSpinner
                                                                                .getSelectedItem().equals("")) {
                                                                            // Reached when the selected variant entry is empty,
                                                                            // which keeps captureSelections from running with
                                                                            // that selection.
                                                                            activity.inspectionData
                                                                                    .showAlertDialog(activity,
                                                                                            "Error",
                                                                                            "Variant is Missing",
                                                                                            false);
                                                                        } else {

                                                                            // captureSelections must run first, because
                                                                            // submitInspection parses the IDs it stores.
                                                                            captureSelections();

                                                                            submitInspection();

                                                                        }

                                                                    } else {
                                                                        // Remarks are required; an empty remarks field stops
                                                                        // the save here.
                                                                        activity.inspectionData
                                                                                .showAlertDialog(activity,
                                                                                        "Error",
                                                                                        "Remarks is Missing",
                                                                                        false);
                                                                    }
                                                                } else {
                                                                    activity.inspectionData
                                                                            .showAlertDialog(activity,
                                                                                    "Error",
                                                                                    "Some error occured while fetching data",
                                                                                    false);
                                                                }
                                                            } else {
                                                                activity.inspectionData
                                                                        .showAlertDialog(activity,
                                                                                "Error",
                                                                                "Inspection Address is Missing",
                                                                                false);
                                                            }
                                                        }
                                                    } else {
                                                        activity.inspectionData
                                                                .showAlertDialog(activity,
                                                                        "Error",
                                                                        "Vehicle No is not valid",
                                                                        false);
                                                    }
                                                } else {
                                                    activity.inspectionData
                                                            .showAlertDialog(activity,
                                                                    "Error",
                                                                    "Customer Email is not valid",
                                                                    false);
                                                }

                                            } else {
                                                activity.inspectionData
                                                        .showAlertDialog(activity,
                                                                "Error",
                                                                "Customer Contact No is Missing",
                                                                false);
                                            }
                                        } else {
                                            activity.inspectionData.showAlertDialog(activity,
                                                    "Error",
                                                    "Customer Address is Missing",
                                                    false);
                                        }
                                    } else {
                                        activity.inspectionData.showAlertDialog(activity,
                                                "Error",
                                                "Customer name is Missing",
                                                false);
                                    }
                                } else {
                                    activity.inspectionData.showAlertDialog(activity, "Error",
                                            "Requester Contact No is not valid",
                                            false);
                                }
                            } else {
                                activity.inspectionData.showAlertDialog(activity, "Error",
                                        "Requester Code/R.No is Missing", false);
                            }
                        } else {
                            activity.inspectionData.showAlertDialog(activity, "Error",
                                    "Requester Name is Missing", false);
                        }
                    } else {
                        // Reached when dateEdit is empty; the message refers to it as the
                        // requester date.
                        activity.inspectionData.showAlertDialog(activity, "Error",
                                "Requester Date is Missing", false);
                    }
                } else {
                    activity.inspectionData.showAlertDialog(activity, "Error",
                            "Some error occured while fetching data", false);
                }
            } else {
                activity.inspectionData.showAlertDialog(activity, "Error",
                        "Some error occured while fetching data", false);
            }
        } else {
            // An empty insurer selection, the first check, ends here.
            activity.inspectionData.showAlertDialog(activity, "Error",
                    "Some error occured while fetching data", false);
        }
    }
}
