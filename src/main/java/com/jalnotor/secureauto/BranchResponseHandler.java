package com.jalnotor.secureauto;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.jalnotor.secureauto.data.api.BranchParser;

/**
 * Fills the branch spinner from a branch lookup response.
 */
class BranchResponseHandler extends com.a.b.c {
    final NewInspectionActivity activity;

    BranchResponseHandler(NewInspectionActivity newinspectionactivity) {
        activity = newinspectionactivity;
    }

    public void handleBranches(String s, JSONObject jsonobject,
                               com.a.b.d status) {
        if(jsonobject!=null){
            if(!(BranchParser.parseBranches(jsonobject
                    .toString()).isEmpty()) ){

                // Parsed branches go into vehicleCategoryList in spinner order: spinner position i
                // is list index i.
                activity.vehicleCategoryList = BranchParser.parseBranches(jsonobject
                        .toString());
                ArrayList list = new ArrayList();
                for(int i=0;i<BranchParser.parseBranches(jsonobject.toString()).size();i++){
                    list.add(((HashMap) BranchParser.parseBranches(jsonobject.toString()).get(i)).get("BranchName"));
                }
                String mBranch[] = (String[]) list.toArray(new String[list.size()]);
                ArrayAdapter arrayadapter = new ArrayAdapter(
                        activity, 17367043, mBranch);
                arrayadapter
                        .setDropDownViewResource(17367049);
                activity.companyBranchSpinner.setAdapter(arrayadapter);
            }else{
                // Nothing was parsed, so the spinner falls back to the activity's shared spinner
                // adapter.
                activity.companyBranchSpinner.setAdapter(activity.spinnerAdapter);
                Toast.makeText(activity.companyRequest.b(), "Some error occured while fetching data", Toast.LENGTH_LONG).show();
            }
        }else{
            // A null body means the request failed; the toast shows the text from status.g().
            Toast.makeText(activity.companyRequest.b(), "Error:"+status.g(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void a(String s, Object obj,
                  com.a.b.d status) {
        // A non-JSON body throws ClassCastException; a null body reaches the error branch.
        handleBranches(s, (JSONObject) obj, status);
    }


}
