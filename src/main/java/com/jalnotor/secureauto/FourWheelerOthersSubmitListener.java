/*
 * Checks the UpdateDetailFourWheelerOthers form before calling submitDetails. With connectivity it
 * requires, in this order, a non-empty FNOL_ID intent extra, remarks text and odometer reading,
 * and shows an alert naming the first one missing. Without connectivity it shows a toast and
 * checks nothing.
 */
package com.jalnotor.secureauto;

import android.view.View;
import android.widget.Toast;

import com.jalnotor.secureauto.dialog.NetworkChecker;

class FourWheelerOthersSubmitListener implements android.view.View.OnClickListener {
    final UpdateDetailFourWheelerOthers activity;

    FourWheelerOthersSubmitListener(UpdateDetailFourWheelerOthers updatedetailfourwheelerothers) {
        activity=updatedetailfourwheelerothers;
    }

    public void onClick(View v){
        boolean flag1 = NetworkChecker.getConnectivityStatus(activity) != 0;
        if(flag1)
        {
            // The order decides the message. With FNOL_ID present but remarks and odometer both
            // empty, only "Remark is missing" is shown.
            if(!activity.getIntent().getStringExtra("FNOL_ID").equals("")){
                if(!activity.remarks.getText().toString().equals("")){
                    if(!activity.odometerReading.getText().toString().equals("")){
                        activity.submitDetails();
                    }else{
                        activity.serviceHelper.showAlertDialog(activity, "Error", "Odometer Reading is missing", false);
                    }
                }else{
                    activity.serviceHelper.showAlertDialog(activity, "Error", "Remark is missing", false);
                }
            }else{
                activity.serviceHelper.showAlertDialog(activity, "Error", "FNOLID is missing", false);
            }
        } else
        {
            Toast.makeText(activity.requestClient.getContext(), "Error:Network Unavailable!!", Toast.LENGTH_LONG).show();
        }
    }
}
