/*
 * Receives upload progress broadcasts and keeps AutomaticImageUpload's uploadItems list in step
 * with them. Each broadcast names a request number, status and file name. The list is padded with
 * blank rows until the row at that request number exists, and then that row is replaced with a
 * fresh map for the new status. Rows for FAILED uploads also keep the upload's parameters.
 */
package com.jalnotor.secureauto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

public class UploadStatusReceiver extends BroadcastReceiver {

    /**
     * Owner of the uploadItems list and its adapter; this receiver modifies both in place.
     */
    final AutomaticImageUpload uploadActivity;

    public UploadStatusReceiver(AutomaticImageUpload uploadActivity)
    {
        this.uploadActivity = uploadActivity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        String status = intent.getStringExtra("STATUS");
        String fileName = intent.getStringExtra("FILE_NAME");
        String reqNo = intent.getStringExtra("REQ_NO");
        // blank rows fill the list up to REQ_NO, so that each upload's row is its REQ_NO
        while (uploadActivity.uploadItems.size() <= Integer.parseInt(reqNo)) {
            HashMap<String,String> blank = new HashMap<String, String>();
            blank.put("FILE_NAME","");
            blank.put("STATUS","");
            uploadActivity.uploadItems.add(blank);
        }

        // Statuses are compared case-sensitively. For any other value only the padding happens,
        // and the adapter is not notified.
        if(status.equals("Processing"))
        {
            HashMap<String,String> map = new HashMap<String, String>();
            map.put("FILE_NAME",fileName);
            map.put("STATUS",status);
            // Processing overwrites the row at REQ_NO.
            if(uploadActivity.uploadItems.size()>(Integer.parseInt(reqNo)))
            {

                Log.d("FILENAME","Name"+fileName);
                uploadActivity.uploadItems.set((Integer.parseInt(reqNo)),map);
            }

            else uploadActivity.uploadItems.add(map);
            // Notifying the adapter makes the list redraw the changed row.
            uploadActivity.listAdapter.notifyDataSetChanged();
        }

        else if(status.equals("SUCCESS"))
        {
            HashMap<String,String> map = new HashMap<String, String>();
            map.put("FILE_NAME",fileName);
            map.put("STATUS",status);
            // SUCCESS and FAILED overwrite the row at REQ_NO too.
            uploadActivity.uploadItems.set((Integer.parseInt(reqNo)),map);
            uploadActivity.listAdapter.notifyDataSetChanged();
        }

        else if(status.equals("FAILED"))
        {
            HashMap<String,String> map = new HashMap<String, String>();
            map.put("FILE_NAME",fileName);
            map.put("STATUS",status);

            // Besides name and status, the FAILED row stores the image URL, type, mode, FNOL and
            // request number taken from the broadcast.
            map.put("IMAGE_URL", intent.getStringExtra("IMAGE_URL"));
            map.put("IMG_TYPE", intent.getStringExtra("IMG_TYPE"));
            map.put("MODE", intent.getStringExtra("MODE"));
            map.put("FNOL", intent.getStringExtra("FNOL"));
            map.put("REQ_NO", intent.getStringExtra("REQ_NO"));
            uploadActivity.uploadItems.set((Integer.parseInt(reqNo)),map);
            uploadActivity.listAdapter.notifyDataSetChanged();
        }
    }

}
