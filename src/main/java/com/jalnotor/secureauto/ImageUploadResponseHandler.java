/*
 * Turns the result of one image upload from ServiceImageUpload into a broadcast with action test,
 * restricted to this app's package. callback casts the body and calls handleUploadResult. A Status
 * of true sends STATUS SUCCESS with REQ_NO and FILE_NAME and toasts success. Any other Status, or
 * a null body, sends STATUS FAILED, which also carries IMAGE_URL, IMG_TYPE, MODE and FNOL.
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadResponseHandler extends AjaxCallback {

    final ServiceImageUpload service;
    /**
     * Sent back as REQ_NO in both success and failure broadcasts.
     */
    final String requestNo;
    final String fileName;
    /**
     * imageType, mode and fnolId appear only in FAILED broadcasts, as IMG_TYPE, MODE and FNOL.
     */
    final String imageType;
    final String mode;
    final String fnolId;
    // the photo of this upload, read when it starts; the service's field moves on to the next photo
    final String photoPath;

    /**
     * Argument order matters: s is requestNo, s1 fileName, s2 imageType, s3 mode and s4 fnolId.
     */
    ImageUploadResponseHandler(ServiceImageUpload serviceimageupload, String s, String s1, String s2, String s3, String s4) {
        service = serviceimageupload;
        requestNo = s;
        fileName = s1;
        imageType = s2;
        mode = s3;
        fnolId = s4;
        photoPath = serviceimageupload.photoPath;
    }

    public void handleUploadResult(String s, JSONObject jsonobject, AjaxStatus status) {
        if (jsonobject != null) {
            JSONObject jobject;
            try {
                jobject = new JSONObject(jsonobject.toString());
                // A reply without Status throws JSONException, which is caught below with only a
                // stack trace, so no broadcast of either kind is sent.
                String retVal = jobject.getString("Status");
                 if(retVal.equals("true")){
                     Intent intent = new Intent("test");
                     intent.putExtra("STATUS","SUCCESS");
                     intent.putExtra("REQ_NO",requestNo);
                     intent.putExtra("FILE_NAME",fileName);
                     // setPackage limits delivery to receivers in this app's package.
                     intent.setPackage(service.getPackageName());
            service.sendBroadcast(intent);
                     Toast.makeText(service.uploadRequest.getContext(), "Image uploaded successfully !", Toast.LENGTH_LONG).show();

                 }else{
                     // Failure broadcasts carry every value given to this handler, plus the
                     // photo's photoPath.
                     Intent intent = new Intent("test");
                     intent.putExtra("IMAGE_URL",photoPath);
                     intent.putExtra("IMG_TYPE",imageType);
                     intent.putExtra("MODE",mode);
                     intent.putExtra("FNOL",fnolId);
                     intent.putExtra("STATUS","FAILED");
                     intent.putExtra("REQ_NO",requestNo);
                     intent.putExtra("FILE_NAME",fileName);

                     Log.d("FILENAME","Name"+fileName);
                     intent.setPackage(service.getPackageName());
            service.sendBroadcast(intent);
                 }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A null body toasts a generic Error and sends the same extras as a non-true Status,
            // so receivers cannot tell the two failures apart.
            Toast.makeText(service.uploadRequest.getContext(), "Error", Toast.LENGTH_LONG).show();
            Intent intent = new Intent("test");
            Log.d("FILENAME","Name"+fileName);
            intent.putExtra("IMAGE_URL",photoPath);
            intent.putExtra("IMG_TYPE",imageType);
            intent.putExtra("MODE",mode);
            intent.putExtra("FNOL",fnolId);
            intent.putExtra("STATUS","FAILED");
            intent.putExtra("REQ_NO",requestNo);
            intent.putExtra("FILE_NAME",fileName);
            intent.setPackage(service.getPackageName());
            service.sendBroadcast(intent);
        }
    }

    /**
     * null passes the cast and takes the FAILED path. A non-JSONObject result throws
     * ClassCastException.
     */
    @Override
    public void callback(String s, Object obj, AjaxStatus status) {
        handleUploadResult(s, (JSONObject) obj, status);
    }
}
