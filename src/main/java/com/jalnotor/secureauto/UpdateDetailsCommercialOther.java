/*
 * Collects the second commercial inspection form from the commercial2 layout and posts it as JSON.
 * onCreate binds six text fields and eleven spinners and hands the submit button to
 * UpdateDetailsCommercialOtherClickListener. submitDetails reads all of them, nests them under a
 * data key with the FNOL id, and posts them with a non-cancelable progress dialog, passing the
 * reply and the request body to UpdateStatusCallback.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.androidquery.AQuery;
import com.jalnotor.secureauto.dialog.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDetailsCommercialOther extends Activity {


    AQuery requestManager;
    private AQuery secondaryRequestManager;
    MessageDialog helper;

    private Button submitButton;

    EditText chassisProductionNoEdit;
    EditText stereoMakeEdit;
    EditText kilometresEdit;
    EditText extraFittingsEdit;
    EditText marketValueEdit;
    EditText remarksEdit;

    /**
     * Each spinner's selected item text is sent under the key written for it in submitDetails.
     */
    private Spinner rcVerifiedSpinner, acSpinner,fansSpinner,hydraulicSystemSpinner,chassisFrameSpinner, fuelTankSpinner,seatsSpinner,tyresSpinner ;
    private Spinner stepnySpinner,bodyTypeSpinner,fuelUsedSpinner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commercial2);

        chassisProductionNoEdit = (EditText) findViewById(R.id.et_ChassisProductionNo);
        stereoMakeEdit=(EditText) findViewById(R.id.et_StereoMake);
        kilometresEdit=(EditText) findViewById(R.id.et_Kilometres);
        extraFittingsEdit=(EditText) findViewById(R.id.et_ExtraFittings);
        marketValueEdit=(EditText) findViewById(R.id.et_MarketValue);
        remarksEdit=(EditText) findViewById(R.id.et_Remarks);

        // requestManager is the instance used for the post in submitDetails.
        requestManager=new AQuery(UpdateDetailsCommercialOther.this);
        secondaryRequestManager=new AQuery(this);
        helper = new MessageDialog();

        submitButton=(Button) findViewById(R.id.btn_submit);

        acSpinner=(Spinner)findViewById(R.id.spn_Ac);
        fansSpinner=(Spinner)findViewById(R.id.spn_Fans);
        hydraulicSystemSpinner=(Spinner)findViewById(R.id.spn_HydrualicSystem);
        chassisFrameSpinner=(Spinner)findViewById(R.id.spn_ChassisFrame);
        fuelTankSpinner = (Spinner) findViewById(R.id.spn_FuelTank);
        seatsSpinner = (Spinner) findViewById(R.id.spn_Seats);
        fuelUsedSpinner = (Spinner) findViewById(R.id.spn_FuelUsed);
        tyresSpinner = (Spinner) findViewById(R.id.spn_Tyres);
        stepnySpinner = (Spinner) findViewById(R.id.spn_Stepny);
        rcVerifiedSpinner = (Spinner) findViewById(R.id.spn_RCVerified);
        bodyTypeSpinner = (Spinner) findViewById(R.id.spn_TypeofBody);
        fuelUsedSpinner =(Spinner) findViewById(R.id.spn_FuelUsed);

        // The listener is handed this activity; submitDetails is package-visible, so classes in
        // this package can call it.
        submitButton.setOnClickListener(new UpdateDetailsCommercialOtherClickListener(UpdateDetailsCommercialOther.this));

    }

    /**
     * Requires the FNOL_ID intent extra and a selection in every spinner; a null in either throws
     * NullPointerException, which the JSONException catch does not stop.
     */
    final void submitDetails(){
        // A new dialog is created for each submission and given to AQuery, which shows it while
        // the request runs.
        final ProgressDialog progress=new ProgressDialog(UpdateDetailsCommercialOther.this);
        progress.setCancelable(false);
        progress.setMessage("Please Wait...");
        JSONObject outData = null;
        JSONObject requestBody = null;

        try{
            requestBody = new JSONObject();
            outData = new JSONObject();

            // With unique keys on a fresh object, accumulate acts like put; each value is trimmed
            // before it is stored.
            outData.accumulate("FNOLId", getIntent().getStringExtra("FNOL_ID").trim());
            outData.accumulate("Ac", acSpinner.getSelectedItem().toString().trim());
            outData.accumulate("Fans", fansSpinner.getSelectedItem().toString().trim());
            // Keys are sent with the spellings written here, such as HydrualicSystem, SteroMake
            // and TypeofBody, not with the widget names.
            outData.accumulate("HydrualicSystem", hydraulicSystemSpinner.getSelectedItem().toString().trim());
            outData.accumulate("ChassisFrame", chassisFrameSpinner.getSelectedItem().toString().trim());
            outData.accumulate("FuelTank", fuelTankSpinner.getSelectedItem().toString().trim());
            outData.accumulate("Seats", seatsSpinner.getSelectedItem().toString().trim());
            outData.accumulate("Tyres", tyresSpinner.getSelectedItem().toString().trim());
            outData.accumulate("Stepny", stepnySpinner.getSelectedItem().toString().trim());
            outData.accumulate("RCVerified", rcVerifiedSpinner.getSelectedItem().toString().trim());
            outData.accumulate("TypeofBody", bodyTypeSpinner.getSelectedItem().toString().trim());
            outData.accumulate("FuelUsed", fuelUsedSpinner.getSelectedItem().toString().trim());
            outData.accumulate("ChassisProductionNo", chassisProductionNoEdit.getText().toString().trim());
            outData.accumulate("SteroMake", stereoMakeEdit.getText().toString().trim());
            // Kilometres and MarketValue are sent as trimmed strings, not numbers, so "12000 "
            // goes out as "12000".
            outData.accumulate("Kilometres", kilometresEdit.getText().toString().trim());
            outData.accumulate("ExtraFittings", this.extraFittingsEdit.getText().toString().trim());
            outData.accumulate("MarketValue", marketValueEdit.getText().toString().trim());
            outData.accumulate("Remarks", remarksEdit.getText().toString().trim());


            // The resulting shape is {"data": {"FNOLId": ..., "Ac": ..., ...}}.
            requestBody.put("data", outData);

        }catch(JSONException ex){
            // The error is only printed; the post still runs with requestBody as far as it was
            // built.
            ex.printStackTrace();
        }


        (requestManager.progress(progress))
                .post("http://203.0.113.10:81/ServiceApi.svc/UpdateDetailsCommercialOther",
                        requestBody, JSONObject.class,
                        new UpdateStatusCallback(UpdateDetailsCommercialOther.this, requestBody));
    }
}
