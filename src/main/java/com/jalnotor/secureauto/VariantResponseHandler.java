/*
 * Handles the variant reply for NewInspectionActivity. callback casts the body and calls
 * handleVariants, which stores the VehicleVariantParser result in vehicleVariantList and shows
 * each VehicleVariantName in vehicleVariantSpinner behind a blank first row. An empty parse
 * restores the shared spinnerAdapter and toasts an error. A null body toasts the status message.
 */
package com.jalnotor.secureauto;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.VehicleVariantParser;

/**
 * Fills vehicleVariantSpinner with variant names from a variant lookup response.
 */
class VariantResponseHandler extends AjaxCallback {
    final NewInspectionActivity activity;

    VariantResponseHandler(NewInspectionActivity newinspectionactivity) {
        activity = newinspectionactivity;
    }

    public void handleVariants(String s, JSONObject jsonobject,
                               AjaxStatus status) {
        if(jsonobject!=null){
            if(!(VehicleVariantParser.parseVehicleVariants(jsonobject
                    .toString()).isEmpty()) ){

                activity.vehicleVariantList = VehicleVariantParser
                        .parseVehicleVariants(jsonobject
                                .toString());
                ArrayList list = new ArrayList();
                for(int i=0;i<VehicleVariantParser.parseVehicleVariants(jsonobject.toString()).size();i++){
                    // Each map gives one label in list order. A map without VehicleVariantName
                    // gives a null label.
                    list.add(((HashMap) VehicleVariantParser.parseVehicleVariants(jsonobject.toString()).get(i)).get("VehicleVariantName"));
                }
                // The blank row shifts positions by one. Variants V1 and V2 show as blank, V1, V2,
                // so spinner position i maps to vehicleVariantList index i-1 and position 0 has no
                // entry.
                list.add(0,"");
                String mModel[] = (String[]) list.toArray(new String[list.size()]);
                ArrayAdapter arrayadapter = new ArrayAdapter(
                        activity, android.R.layout.simple_list_item_1, mModel);
                arrayadapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.vehicleVariantSpinner.setAdapter(arrayadapter);
            }else{
                // vehicleVariantList keeps its earlier contents; only the spinner is reset.
                activity.vehicleVariantSpinner.setAdapter(activity.spinnerAdapter);
                Toast.makeText(activity.companyRequest.getContext(), "Some error occured while fetching data", Toast.LENGTH_LONG).show();
            }

        }else{
            // A null body means the request failed; the toast shows status.getMessage().
            Toast.makeText(activity.companyRequest.getContext(), "Error:"+status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * null reaches the toast branch. Other result types fail the cast with ClassCastException.
     */
    @Override
    public void callback(String s, Object obj,
                  AjaxStatus status) {
        handleVariants(s, (JSONObject) obj, status);
    }


}
