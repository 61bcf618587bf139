/*
 * Submits UpdateDetailsCommercial on click when NetworkChecker reports connectivity. Otherwise it
 * shows a network-unavailable toast without submitting.
 */
package com.jalnotor.secureauto;

import android.view.View;
import android.widget.Toast;

import com.jalnotor.secureauto.dialog.NetworkChecker;

class CommercialSubmitListener implements android.view.View.OnClickListener {

    final UpdateDetailsCommercial owner;

    CommercialSubmitListener(UpdateDetailsCommercial updatedetailscommercial) {
        owner = updatedetailscommercial;
    }

    public void onClick(View view) {
        // Only a status of 0 is treated as offline; every other value lets submitDetails run.
        boolean flag = NetworkChecker.getConnectivityStatus(owner) != 0;
        if (flag) {
            owner.submitDetails();
        } else {
            Toast.makeText(owner.requestManager.getContext(), "Error:Network Unavailable!!", Toast.LENGTH_LONG).show();
        }
    }
}
