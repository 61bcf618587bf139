/*
 * Turns a branch reply for NewInspectionActivity into spinner choices. callback casts the body and
 * calls handleBranches, which stores the parsed list in the activity's branchList and shows each
 * entry's BranchName in companyBranchSpinner. An empty parse puts the activity's shared
 * spinnerAdapter back on that spinner and shows an error toast. A null body shows the status toast
 * instead.
 */
package com.jalnotor.secureauto;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.BranchParser;

class BranchResponseHandler extends AjaxCallback {
    final NewInspectionActivity activity;

    BranchResponseHandler(NewInspectionActivity newinspectionactivity) {
        activity = newinspectionactivity;
    }

    public void handleBranches(String s, JSONObject jsonobject,
                               AjaxStatus status) {
        if(jsonobject!=null){
            // The parse reads the body's toString text. Only a non-empty result replaces
            // branchList and the adapter.
            if(!(BranchParser.parseBranches(jsonobject
                    .toString()).isEmpty()) ){

                // Parsed branches go into branchList in spinner order: spinner position i
                // is list index i.
                activity.branchList = BranchParser.parseBranches(jsonobject
                        .toString());
                ArrayList list = new ArrayList();
                for(int i=0;i<BranchParser.parseBranches(jsonobject.toString()).size();i++){
                    // Each map's BranchName becomes one label, in list order. With names A and B
                    // the spinner reads A, then B. A map without BranchName adds a null label.
                    list.add(((HashMap) BranchParser.parseBranches(jsonobject.toString()).get(i)).get("BranchName"));
                }
                String mBranch[] = (String[]) list.toArray(new String[list.size()]);
                ArrayAdapter arrayadapter = new ArrayAdapter(
                        activity, android.R.layout.simple_list_item_1, mBranch);
                arrayadapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.companyBranchSpinner.setAdapter(arrayadapter);
            }else{
                // branchList keeps its previous contents here; only the spinner is reset.
                activity.companyBranchSpinner.setAdapter(activity.spinnerAdapter);
                Toast.makeText(activity.companyRequest.getContext(), "Some error occured while fetching data", Toast.LENGTH_LONG).show();
            }
        }else{
            // A null body means the request failed; the toast shows the text from status.getMessage().
            Toast.makeText(activity.companyRequest.getContext(), "Error:"+status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * null passes the JSONObject cast and takes the error branch. Any other result type throws
     * ClassCastException.
     */
    @Override
    public void callback(String s, Object obj,
                  AjaxStatus status) {
        handleBranches(s, (JSONObject) obj, status);
    }


}
