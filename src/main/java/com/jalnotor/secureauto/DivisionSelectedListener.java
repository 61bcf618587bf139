/*
 * Reacts to a division being chosen by asking NewInspectionActivity.loadBranches for the branches
 * of the selected insurer and division. The insurer comes from insurerSpinner's current position
 * in insurerList, so the insurer data must already be loaded. When there is no connection, only a
 * toast is shown.
 */
package com.jalnotor.secureauto;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalnotor.secureauto.dialog.NetworkChecker;

import java.util.HashMap;

/**
 * Callback function for handling division selected event
 */
class DivisionSelectedListener implements AdapterView.OnItemSelectedListener {

    final NewInspectionActivity activity;

    /**
     * Hidden constructor
     * @param activity instance of the parent activity
     */
    DivisionSelectedListener(final NewInspectionActivity activity) {
        // hidden constructor
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view,
                               final int position, final long id) {

        // Any non-zero status from NetworkChecker is taken as being online.
        if (NetworkChecker.getConnectivityStatus(activity) != 0) {

            if (activity.divisionList != null) {
                // position indexes divisionList directly, so the division spinner's entries must
                // be in the same order as that list.
                HashMap<String, String> division = activity.divisionList.get(position);
                HashMap<String, String> insurer = activity.insurerList
                        .get(activity.insurerSpinner
                                .getSelectedItemPosition());
                activity.loadBranches(insurer.get("InsurerID"),
                        division.get("DivisionID"));
            }

        } else {
            Toast.makeText(activity.companyRequest.getContext(), "Error:Network Unavailable!!",
                    Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onNothingSelected(final AdapterView<?> arg0) {

    }
}
