/*
 * Handles the reply to an UpdateDetailFourWheeler submission. callback casts the body to
 * JSONObject and hands it to handleUpdateResult, which logs request and reply, then reads Status
 * and errorMessage. Status equal to true toasts success and finishes the activity, and any other
 * value opens an alert with errorMessage. A null body toasts the status message.
 */
package com.jalnotor.secureauto;

import android.util.Log;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

class FourWheelerUpdateResponseHandler extends AjaxCallback {
    final UpdateDetailFourWheeler owner;
    final JSONObject request;

    FourWheelerUpdateResponseHandler(UpdateDetailFourWheeler updatedetailfourwheeler, JSONObject jsonobject) {
        owner = updatedetailfourwheeler;
        request = jsonobject;
    }

    public void handleUpdateResult(String s, JSONObject jsonobject,
                                   AjaxStatus status) {
        Log.d("JSONINPUT", request.toString());
        if (jsonobject != null) {
            Log.d("RES", jsonobject.toString());
            JSONObject ojobject;
            try {
                ojobject = new  JSONObject(jsonobject.toString());
                String message =  ojobject.getString("errorMessage");
                // The comparison is exact and case-sensitive, so True or TRUE also count as
                // failure and show errorMessage.
                String retval =  ojobject.getString("Status");
                if(retval.equals("true")){
                    Toast.makeText(owner.requestClient.getContext(), "Status Updated Successfully!", Toast.LENGTH_LONG).show();
                    owner.finish();
                }else{
                    owner.serviceHelper.showAlertDialog(owner, "Error",message, false);
                }
            } catch (JSONException e) {
                // A reply missing either key ends here with only a printed stack trace, and no
                // toast or dialog appears.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(owner.requestClient.getContext(), "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void callback(String s, Object obj, AjaxStatus status) {
        handleUpdateResult(s, (JSONObject) obj, status);
    }
}
