/*
 * Reacts to a manufacturer choice in MobileStatusUpdate by recording its id and loading that
 * manufacturer's models, but only while a network connection is reported; otherwise it shows an
 * error toast.
 */
package com.jalnotor.secureauto;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalnotor.secureauto.dialog.NetworkChecker;

import java.util.HashMap;

class ManufacturerSelectListener implements AdapterView.OnItemSelectedListener {

    final MobileStatusUpdate statusUpdateActivity;

    ManufacturerSelectListener(MobileStatusUpdate statusUpdateActivity){
        this.statusUpdateActivity = statusUpdateActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long arg3) {

        // A connectivity status of 0 is treated as no network here.
        if(NetworkChecker.getConnectivityStatus(statusUpdateActivity) != 0){
            // Selections made before the manufacturer list is loaded are ignored; the position
            // indexes that list, so the list must be in the spinner's order.
            if(statusUpdateActivity.manufacturers != null){
                HashMap<String, String> hmap = statusUpdateActivity.manufacturers.get(position);
                statusUpdateActivity.manufacturerId = hmap.get("VehicleManufacturerID");
                statusUpdateActivity.loadVehicleModels(hmap.get("VehicleManufacturerID"));
            }
        } else
            Toast.makeText(statusUpdateActivity.statusClient.getContext(), "Error:Network Unavailable!!",
                    Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
