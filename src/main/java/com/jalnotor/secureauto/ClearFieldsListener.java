/*
 * Clears the new inspection form's text inputs when clicked. It resets the static dateEdit and the
 * activity's requester, customer, vehicle, inspection address and remarks fields to empty strings,
 * and leaves spinner selections and check boxes as they are.
 */
package com.jalnotor.secureauto;

import android.view.View;

/**
 * Clear field selection listener
 */
class ClearFieldsListener implements View.OnClickListener {

    final NewInspectionActivity activity;

    /**
     * Hidden constructor
     * @param activity instance of the parent activity
     */
    ClearFieldsListener(final NewInspectionActivity activity) {
        // hidden constructor
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // dateEdit is a static field of NewInspectionActivity, so it is reached through the class
        // rather than through the instance.
        NewInspectionActivity.dateEdit.setText("");
        activity.requesterNameEdit.setText("");
        activity.requesterCodeEdit.setText("");
        activity.requesterContactEdit.setText("");
        activity.customerNameEdit.setText("");

        activity.customerAddressEdit.setText("");
        activity.customerContactEdit.setText("");
        activity.customerEmailEdit.setText("");

        activity.vehicleNumberEdit.setText("");
        activity.inspectionAddressEdit.setText("");
        activity.remarksEdit.setText("");

    }
}
