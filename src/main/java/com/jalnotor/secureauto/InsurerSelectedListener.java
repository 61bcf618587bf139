/*
 * When an insurer is picked, reads its InsurerID from insurerList at the selected position and
 * asks NewInspectionActivity.loadDivisions for that insurer's divisions, so the division choices
 * follow the insurer. When offline, it only shows a toast.
 */
package com.jalnotor.secureauto;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalnotor.secureauto.dialog.NetworkChecker;

import java.util.HashMap;

/**
 * Handler for insurer selection callback
 */
class InsurerSelectedListener implements AdapterView.OnItemSelectedListener {

    final NewInspectionActivity activity;

    /**
     * Hidden constructor
     * @param activity instance of the parent activity
     */
    InsurerSelectedListener(final NewInspectionActivity activity) {
        // hidden constructor
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view,
                               final int pos, final long id) {

        if (NetworkChecker.getConnectivityStatus(activity) != 0) {

            // While insurerList is null the selection is ignored, so no division request is made.
            if (activity.insurerList != null) {
                HashMap<String, String> map = activity.insurerList.get(pos);
                activity.loadDivisions(map.get("InsurerID"));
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
