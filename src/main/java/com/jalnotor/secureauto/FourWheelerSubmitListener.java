/*
 * Calls submitDetails on UpdateDetailFourWheeler when NetworkChecker gives a non-zero status,
 * checking no form fields first. Otherwise it shows a network-unavailable toast.
 */
package com.jalnotor.secureauto;

import android.view.View;
import android.widget.Toast;

import com.jalnotor.secureauto.dialog.NetworkChecker;

class FourWheelerSubmitListener implements android.view.View.OnClickListener {
    final UpdateDetailFourWheeler owner;

    FourWheelerSubmitListener(UpdateDetailFourWheeler updatedetailfourwheeler) {
        owner=updatedetailfourwheeler;
    }

    public void onClick(View v){
        boolean flag1 = NetworkChecker.getConnectivityStatus(owner) != 0;
        if(flag1)
        {
            owner.submitDetails();
        } else
        {
            Toast.makeText(owner.requestClient.getContext(), "Error:Network Unavailable!!", Toast.LENGTH_LONG).show();
        }
    }
}
