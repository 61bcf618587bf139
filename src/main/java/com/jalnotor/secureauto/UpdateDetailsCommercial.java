/*
 * Collects a commercial vehicle inspection form and posts it as JSON. onCreate binds four text
 * fields and eighteen condition spinners from the commercial_one layout and hands the submit
 * button to CommercialSubmitListener. submitDetails then reads every widget, nests the values
 * under a data key together with the case's FNOL id, and posts them through AQuery while a
 * blocking progress dialog is shown. The reply goes to CommercialUpdateResponseHandler together
 * with the request body.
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

public class UpdateDetailsCommercial extends Activity {


    /**
     * AQuery instance bound to this activity; submitDetails sends its post through it.
     */
    AQuery requestManager;
    MessageDialog helper;

    private Button submitButton;

    /**
     * Free-text fields sent as CabinSteel_Wooden, BodySteel_Wooden, LeftWindowGlasses and
     * RightWindowGlasses.
     */
    private EditText cabinSteelEdit;
    private EditText bodySteelEdit;
    private EditText leftWindowEdit;
    private EditText rightWindowEdit;

    /**
     * One spinner per inspected part; each selected item's text becomes the value of the matching
     * key in submitDetails.
     */
    private Spinner cowlSpinner;
    private Spinner grillSpinner;
    private Spinner dashBoardSpinner;
    private Spinner bonnetSpinner;
    private Spinner bumperSpinner;
    private Spinner leftBodySpinner;
    private Spinner rightBodySpinner;
    private Spinner headLightsSpinner;
    private Spinner indicatorLightSpinner;
    private Spinner wsGlassesSpinner;
    private Spinner backGlassesSpinner;
    private Spinner rearViewMirrorsSpinner;
    private Spinner excavatorCabinGlassSpinner;
    private Spinner craneCabinGlassSpinner;
    private Spinner frontExcavatorSpinner;
    private Spinner craneBucketSpinner;
    private Spinner craneHookSpinner;
    private Spinner boornSpinner;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commercial_one);

        cabinSteelEdit = (EditText) findViewById(R.id.et_CabinSteel_Wooden);
        bodySteelEdit=(EditText) findViewById(R.id.et_BodySteel_Wooden);
        leftWindowEdit=(EditText) findViewById(R.id.et_LeftWindowGlasses);
        rightWindowEdit=(EditText) findViewById(R.id.et_RightWindowGlasses);


        requestManager=new AQuery(UpdateDetailsCommercial.this);
        helper = new MessageDialog();

        submitButton=(Button) findViewById(R.id.btn_submit);

        cowlSpinner=(Spinner)findViewById(R.id.spn_Cowl);
        grillSpinner=(Spinner)findViewById(R.id.spn_Grill);
        dashBoardSpinner=(Spinner)findViewById(R.id.spn_DashBoard);
        bonnetSpinner=(Spinner)findViewById(R.id.spn_Bonnet);
        bumperSpinner=(Spinner)findViewById(R.id.spn_Bumper);
        leftBodySpinner = (Spinner) findViewById(R.id.spn_LeftBody);
        rightBodySpinner = (Spinner) findViewById(R.id.spn_RightBody);
        headLightsSpinner = (Spinner) findViewById(R.id.spn_HeadLights_IndicatorLight);
        indicatorLightSpinner = (Spinner) findViewById(R.id.spn_IndicatorLight);
        wsGlassesSpinner =(Spinner) findViewById(R.id.spn_WSGlasses);
        backGlassesSpinner = (Spinner) findViewById(R.id.spn_BackGlasses);
        rearViewMirrorsSpinner = (Spinner) findViewById(R.id.spn_RearViewMirrors);
        excavatorCabinGlassSpinner = (Spinner) findViewById(R.id.spn_ExcavatorCabinGlass);
        craneCabinGlassSpinner = (Spinner) findViewById(R.id.spn_CraneCabinGlass);
        frontExcavatorSpinner = (Spinner) findViewById(R.id.spn_FrontExcavator);
        craneBucketSpinner = (Spinner) findViewById(R.id.spn_CraneBucket);
        craneHookSpinner = (Spinner) findViewById(R.id.spn_CraneHook);
        boornSpinner = (Spinner) findViewById(R.id.spn_Boorn);


        // The listener receives this activity; submitDetails is package-visible rather than
        // private.
        submitButton.setOnClickListener(new CommercialSubmitListener(UpdateDetailsCommercial.this));

    }

    /**
     * Requires the launching intent to carry FNOL_ID and every spinner to have a selected item; a
     * null in either throws NullPointerException, which the JSONException catch below does not
     * handle.
     */
    final void submitDetails(){
        final ProgressDialog progress=new ProgressDialog(UpdateDetailsCommercial.this);
        // Not cancelable, so the user cannot dismiss the dialog while the post is running.
        progress.setCancelable(false);
        progress.setMessage("Please Wait...");
        JSONObject outData = null;
        JSONObject requestBody = null;

        try{
            requestBody = new JSONObject();
            outData = new JSONObject();

            // On a new object with distinct keys, accumulate stores plain values just as put
            // would; a repeated key would turn into a JSON array instead. Every value is trimmed,
            // so " Good " is sent as "Good".
            outData.accumulate("FNOLId", getIntent().getStringExtra("FNOL_ID").trim());
            outData.accumulate("Cowl", cowlSpinner.getSelectedItem().toString().trim());
            outData.accumulate("Grill", grillSpinner.getSelectedItem().toString().trim());
            outData.accumulate("DashBoard", dashBoardSpinner.getSelectedItem().toString().trim());
            outData.accumulate("Bonnet", bonnetSpinner.getSelectedItem().toString().trim());
            outData.accumulate("Bumper", bumperSpinner.getSelectedItem().toString().trim());
            outData.accumulate("LeftBody", leftBodySpinner.getSelectedItem().toString().trim());
            outData.accumulate("RightBody", rightBodySpinner.getSelectedItem().toString().trim());
            // Keys are sent exactly as spelled here and need not match the widget names: the
            // headLights spinner goes out as HeadLights_IndicatorLight.
            outData.accumulate("HeadLights_IndicatorLight", headLightsSpinner.getSelectedItem().toString().trim());
            outData.accumulate("IndicatorLight", indicatorLightSpinner.getSelectedItem().toString().trim());
            outData.accumulate("WSGlasses", wsGlassesSpinner.getSelectedItem().toString().trim());
            outData.accumulate("BackGlasses", backGlassesSpinner.getSelectedItem().toString().trim());
            outData.accumulate("RearViewMirrors", rearViewMirrorsSpinner.getSelectedItem().toString().trim());
            outData.accumulate("ExcavatorCabinGlass", excavatorCabinGlassSpinner.getSelectedItem().toString().trim());
            outData.accumulate("CraneCabinGlass", craneCabinGlassSpinner.getSelectedItem().toString().trim());
            outData.accumulate("FrontExcavator", frontExcavatorSpinner.getSelectedItem().toString().trim());
            outData.accumulate("CraneBucket", craneBucketSpinner.getSelectedItem().toString().trim());
            outData.accumulate("CraneHook", craneHookSpinner.getSelectedItem().toString().trim());
            outData.accumulate("Boorn", boornSpinner.getSelectedItem().toString().trim());
            outData.accumulate("CabinSteel_Wooden", cabinSteelEdit.getText().toString().trim());
            outData.accumulate("BodySteel_Wooden", bodySteelEdit.getText().toString().trim());
            outData.accumulate("LeftWindowGlasses", leftWindowEdit.getText().toString().trim());
            outData.accumulate("RightWindowGlasses", rightWindowEdit.getText().toString().trim());
            // The request body has the shape {"data": {...}}, with every field nested one level
            // down.
            requestBody.put("data", outData);


        }catch(JSONException ex){
            // A JSONException is only printed; the post below still runs with whatever requestBody
            // holds at that point.
            ex.printStackTrace();
        }


        (requestManager.progress(progress))

                .post("http://203.0.113.10:81/ServiceApi.svc/UpdateDetailsCommercial",
                        requestBody, JSONObject.class,
                        new CommercialUpdateResponseHandler(UpdateDetailsCommercial.this, requestBody));

    }
}
