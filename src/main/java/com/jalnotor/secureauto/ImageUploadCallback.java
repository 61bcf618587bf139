/*
 * Handles the server's JSON reply to one image upload made by ManualImageUploadService. It marks
 * the shared CustomGallery as SUCCESS or FAILED and broadcasts it under the action "test", so
 * screens in this app can refresh that photo. A null response counts as failure and shows an
 * "Error" toast, and a success shows its own toast.
 */
package com.jalnotor.secureauto;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.model.CustomGallery;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadCallback extends AjaxCallback<JSONObject> {
	final ManualImageUploadService service;
	final CustomGallery gallery;

    ImageUploadCallback(ManualImageUploadService uploadService, CustomGallery uploadedGallery) {
		service = uploadService;
		gallery = uploadedGallery;
	}

	@Override
	public void callback(String url, JSONObject response,
			AjaxStatus status) {
		if (response != null) {
			try {
				Log.d("RE", response.toString());
				// The reply is parsed again from its text, and the Status lookup below reads only
				// this new object.
				JSONObject resultObj = new JSONObject(response.toString());
				// Only the exact string "true" counts as success, so "false" or "True" take the
				// failure branch. A missing Status makes getString throw JSONException, which the
				// catch only logs, so no broadcast is sent and the gallery keeps its old status.
				if(resultObj.getString("Status").equals("true")){
					Intent  intent = new Intent("test");
					gallery.status = "SUCCESS";
					intent.putExtra("CustomGallery",gallery);
					// setPackage limits delivery of the broadcast to receivers in this app's own
					// package.
					intent.setPackage(service.getPackageName());
					service.sendBroadcast(intent);
					
					Toast.makeText(service.apiRequester.getContext(),
							"Image uploaded successfully !", Toast.LENGTH_LONG)
							.show();	
				}else{
					Intent  intent = new Intent("test");
					gallery.status = "FAILED";
					intent.putExtra("CustomGallery",gallery);
					intent.setPackage(service.getPackageName());
					service.sendBroadcast(intent); 
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			Toast.makeText(service.apiRequester.getContext(), "Error",
					Toast.LENGTH_LONG).show();
			
			Intent  intent = new Intent("test");
			gallery.status = "FAILED";
			intent.putExtra("CustomGallery",gallery);
			intent.setPackage(service.getPackageName());
			service.sendBroadcast(intent);
		}

	}

}
