/*
 * Fills NewInspectionActivity's manufacturer spinner from a lookup reply. callback casts the body
 * and calls handleManufacturers, which parses it, drops the first entry, stores the rest in
 * vehicleManufacturerList and shows each VehicleManufacturerName in vehicleManufacturerSpinner. An
 * empty parse restores the shared spinnerAdapter with an error toast. A null body toasts the
 * status message.
 */
package com.jalnotor.secureauto;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.jalnotor.secureauto.data.api.VehicleManufacturerParser;

class ManufacturerResponseHandler extends AjaxCallback {
    final NewInspectionActivity activity;

    ManufacturerResponseHandler(NewInspectionActivity newinspectionactivity) {
        activity = newinspectionactivity;
    }



    public void handleManufacturers(String s,
                                    JSONObject jsonobject, AjaxStatus status) {
        if(jsonobject!=null){
            if(!(VehicleManufacturerParser.parseVehicleManufacturers(jsonobject
                    .toString()).isEmpty()) ){

                activity.vehicleManufacturerList = VehicleManufacturerParser.parseVehicleManufacturers(jsonobject
                        .toString());
                // After this removal, spinner position i is list index i. Parsed entries X, Y and
                // Z show as Y and Z, and a single parsed entry leaves the spinner empty.
                activity.vehicleManufacturerList.remove(0);
                ArrayList list = new ArrayList();
                // Labels are read from the stored list after the removal, so they stay aligned
                // with it.
                for(int i=0;i<activity.vehicleManufacturerList.size();i++){
                    list.add(((HashMap) activity.vehicleManufacturerList.get(i)).get("VehicleManufacturerName"));
                }
                String mManufacturer[] = (String[]) list.toArray(new String[list.size()]);
                ArrayAdapter arrayadapter = new ArrayAdapter(
                        activity, android.R.layout.simple_list_item_1, mManufacturer);
                arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.vehicleManufacturerSpinner.setAdapter(arrayadapter);

            }else{
                // vehicleManufacturerList keeps its earlier contents; only the spinner is reset.
                activity.vehicleManufacturerSpinner.setAdapter(activity.spinnerAdapter);
                Toast.makeText(activity.companyRequest.getContext(), "Some error occured while fetching data", Toast.LENGTH_LONG).show();
            }
        }else{
            // A null body means the request failed; the toast shows status.getMessage().
            Toast.makeText(activity.companyRequest.getContext(), "Error:"+status.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void callback(String s,
                  Object obj, AjaxStatus status) {
        handleManufacturers(s, (JSONObject) obj, status);
    }

}
