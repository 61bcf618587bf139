/*
 * Handles the model reply for NewInspectionActivity. callback casts the body and calls
 * handleModels, which stores the VehicleModelParser result in vehicleModelList and builds one
 * VehicleModelName label per entry, in list order, for the spinner. An empty parse restores the
 * shared spinnerAdapter and toasts an error. A null body toasts the status message.
 */
package com.jalnotor.secureauto;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.VehicleModelParser;

/**
 * Fills vehicleModelSpinner with model names from a model lookup response.
 */
class ModelResponseHandler extends AjaxCallback {
    final NewInspectionActivity activity;

    ModelResponseHandler(NewInspectionActivity newinspectionactivity) {
        activity = newinspectionactivity;
    }

    public void handleModels(String s, JSONObject jsonobject,
                             AjaxStatus status) {
        if(jsonobject!=null){
            if(!(VehicleModelParser.parseVehicleModels(jsonobject
                    .toString()).isEmpty()) ){
                // Spinner position i corresponds to vehicleModelList index i, since labels are
                // built in the same order with nothing added or removed.
                activity.vehicleModelList = VehicleModelParser
                        .parseVehicleModels(jsonobject
                                .toString());
                ArrayList list = new ArrayList();
                for(int i=0;i<VehicleModelParser.parseVehicleModels(jsonobject.toString()).size();i++){
                    // With names M1 and M2 the spinner lists M1, then M2. A map without
                    // VehicleModelName adds a null label.
                    list.add(((HashMap) VehicleModelParser.parseVehicleModels(jsonobject.toString()).get(i)).get("VehicleModelName"));
                }
                String mModel[] = (String[]) list.toArray(new String[list.size()]);
                ArrayAdapter arrayadapter = new ArrayAdapter(
                        activity, android.R.layout.simple_list_item_1, mModel);
                arrayadapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.vehicleModelSpinner.setAdapter(arrayadapter);
            }else{
                // vehicleModelList keeps its earlier contents here; only the spinner is reset.
                activity.vehicleModelSpinner.setAdapter(activity.spinnerAdapter);
                Toast.makeText(activity.companyRequest.getContext(), "Some error occured while fetching data", Toast.LENGTH_LONG).show();
            }

        }else{
            // A null body means the request failed; the toast shows the text from status.getMessage().
            Toast.makeText(activity.companyRequest.getContext(), "Error:"+status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * null reaches the toast branch. Other result types fail the cast with ClassCastException.
     */
    @Override
    public void callback(String s, Object obj,
                  AjaxStatus status) {
        handleModels(s, (JSONObject) obj, status);
    }


}
