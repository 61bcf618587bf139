/*
 * Handles the server reply to the new inspection post made by SaveInspectionClickListener.
 * FnolResultParser turns the reply into a map. An empty errorMessage counts as success, so the
 * returned FNOLId is shown and the activity is closed; any other message is shown as an error
 * toast and the form stays open. A null reply shows the AjaxStatus message.
 */
package com.jalnotor.secureauto;

import android.util.Log;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.FnolResultParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Callback for the save new inspection response
 */
class SaveResultCallback extends AjaxCallback<JSONObject> {

    /**
     * Click listener that sent the request; it gives access to the activity for toasts and for
     * finishing.
     */
    final SaveInspectionClickListener parent;
    /**
     * Posted request body, kept so it can be logged next to the reply.
     */
    final JSONObject requestBody;

    SaveResultCallback(final SaveInspectionClickListener parent, final JSONObject requestBody) {
        // hidden constructor
        this.parent = parent;
        this.requestBody = requestBody;
    }

    @Override
    public void callback(final String url, final JSONObject data, final AjaxStatus status) {
        Log.d("JSONINPUT", requestBody.toString());
        if (data != null) {

            Log.d("RES", data.toString());

            HashMap<String, String> result = FnolResultParser
                    .parseFnolResult(data.toString());

            String errorMessage = result.get("errorMessage");

            // errorMessage is compared with equals, so the parsed map must contain that key. An
            // empty string means success.
            if (errorMessage.equals("")) {
                Toast.makeText(parent.activity.companyRequest.getContext(),
                        "New Inspection's Reference Id:"
                                + result.get("FNOLId"), Toast.LENGTH_LONG)
                        .show();
                parent.activity.finish();
            } else {
                Log.d("blankadapter", "blankadapter");
                Toast.makeText(parent.activity.companyRequest.getContext(),
                        "Error:" + result.get("errorMessage"),
                        Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(parent.activity.companyRequest.getContext(),
                    "Error:" + status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
