/*
 * Restarts the upload of a tapped list row whose STATUS is FAILED by copying that row's image and
 * case values into an intent for ServiceImageUpload.
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class FailedUploadClickListener implements AdapterView.OnItemClickListener{

    final AutomaticImageUpload uploadActivity;

    FailedUploadClickListener(AutomaticImageUpload uploadActivity){
        this.uploadActivity = uploadActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        HashMap<String, String> uploadListItem = uploadActivity.uploadItems.get(position);
        // The comparison ignores case, and rows with any other status are ignored; a row with no
        // STATUS entry throws here.
        if(uploadListItem.get("STATUS").equalsIgnoreCase("FAILED")){
            Intent serviceIntent = new Intent(uploadActivity, ServiceImageUpload.class);
            serviceIntent.putExtra("IMAGE_URL", uploadListItem.get("IMAGE_URL"));
            serviceIntent.putExtra("IMG_TYPE", uploadListItem.get("IMG_TYPE"));
            serviceIntent.putExtra("MODE", uploadListItem.get("MODE"));
            // The row keeps the name under FILE_NAME, but the service receives it as NAME.
            serviceIntent.putExtra("NAME", uploadListItem.get("FILE_NAME"));
            serviceIntent.putExtra("FNOL", uploadListItem.get("FNOL"));
            serviceIntent.putExtra("REQ_NO", uploadListItem.get("REQ_NO"));
            uploadActivity.startService(serviceIntent);
        }
    }
}
