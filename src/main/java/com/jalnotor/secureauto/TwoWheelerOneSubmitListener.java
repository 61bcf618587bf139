/*
 * Calls submitDetails on TwoWheelerDetailOne when NetworkChecker reports a non-zero connectivity
 * status. A status of 0 shows a network-unavailable toast instead.
 */
package com.jalnotor.secureauto;

import android.view.View;
import android.widget.Toast;

import com.jalnotor.secureauto.dialog.NetworkChecker;

class TwoWheelerOneSubmitListener implements android.view.View.OnClickListener {
    final TwoWheelerDetailOne owner;

    TwoWheelerOneSubmitListener(TwoWheelerDetailOne twowheelerdetailone) {
        owner = twowheelerdetailone;
    }

    public void onClick(View view) {
        boolean b;
        b = NetworkChecker.getConnectivityStatus(owner) != 0;
        if (b) {
            owner.submitDetails();
        } else {
            Toast.makeText(owner.requestClient.getContext(), "Error:Network Unavailable!!", Toast.LENGTH_LONG).show();
        }

    }
}
