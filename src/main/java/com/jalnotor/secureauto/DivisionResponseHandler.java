/*
 * Fills NewInspectionActivity's division spinner from a lookup reply. callback casts the body and
 * calls handleDivisions, which parses it with DivisionParser, stores the result in divisionList
 * and lists each entry's DivisionName in companyDivisionSpinner. An empty parse puts the shared
 * spinnerAdapter back on that spinner and toasts an error. A null body toasts the status message.
 */
package com.jalnotor.secureauto;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.DivisionParser;

class DivisionResponseHandler extends AjaxCallback {
    final NewInspectionActivity activity;

    DivisionResponseHandler(NewInspectionActivity newinspectionactivity) {
        activity = newinspectionactivity;
    }

    public void handleDivisions(String s, JSONObject jsonobject,
                                AjaxStatus status) {
        if(jsonobject!=null){
            // The parse reads the body's toString text. Only a non-empty result replaces
            // divisionList and the adapter.
            if(!(DivisionParser.parseDivisions(jsonobject
                    .toString()).isEmpty()) ){
                // divisionList and the spinner share order: spinner position i is divisionList index
                // i.
                activity.divisionList = DivisionParser
                        .parseDivisions(jsonobject
                                .toString());
                ArrayList list = new ArrayList();
                for(int i=0;i<DivisionParser.parseDivisions(jsonobject.toString()).size();i++){
                    // Labels follow list order, one per map. With DivisionName values North and
                    // South the spinner shows North, then South. A map lacking the key adds a null
                    // label.
                    list.add(((HashMap) DivisionParser.parseDivisions(jsonobject.toString()).get(i)).get("DivisionName"));
                }
                String mDivision[] = (String[]) list.toArray(new String[list.size()]);
                ArrayAdapter arrayadapter = new ArrayAdapter(
                        activity, android.R.layout.simple_list_item_1, mDivision);
                arrayadapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.companyDivisionSpinner.setAdapter(arrayadapter);
            }else{
                // divisionList is not cleared here, so it keeps the entries from the last
                // non-empty reply.
                activity.companyDivisionSpinner.setAdapter(activity.spinnerAdapter);
                Toast.makeText(activity.companyRequest.getContext(), "Some error occured while fetching data", Toast.LENGTH_LONG).show();
            }

        }else{
            // A null body means the request failed; the toast shows the text from status.getMessage().
            Toast.makeText(activity.companyRequest.getContext(), "Error:"+status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void callback(String s, Object obj,
                  AjaxStatus status) {
        handleDivisions(s, (JSONObject) obj, status);
    }
}
