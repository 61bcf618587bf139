/*
 * Collects twelve spinner selections plus odometer and remarks text, and posts them with the
 * FNOL_ID extra to a separate two-wheeler update endpoint. onCreate binds the views and attaches a
 * submit listener that receives this activity. submitDetails builds a "data" object from all
 * fields and posts it with AQuery behind a progress dialog that cannot be cancelled. It passes the
 * parsed reply and the sent body to a response handler.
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

public class TwoWheelerDetailTwo extends Activity{
	
	private Spinner rcVerified, fuelTank,
						silencer, rearMudguard,
						sareeGuard, wisor,
						stepeny, stepenyBracket,
						rearFontRest, helmetBox,
						tyresfootRear, luggageCarrier;
	
	private Button submitButton;
	/**
	 * Free-text fields: their contents are sent as typed apart from trimming, so an empty box
	 * sends "".
	 */
	EditText remarks, odometerReading;
	AQuery requestClient;
	private AQuery secondRequestClient;
	MessageDialog serviceHelper;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before the lookups below, or they return null.
		setContentView(R.layout.twowheelerdetails2);
		
		remarks = (EditText) findViewById(R.id.et_remarks);
		odometerReading = (EditText) findViewById(R.id.et_OdometerReading);
		
		requestClient = new AQuery(this);
		secondRequestClient = new AQuery(this);
		serviceHelper = new MessageDialog();
		
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		rcVerified = (Spinner) findViewById(R.id.spn_RCVarified);
		fuelTank = (Spinner) findViewById(R.id.spn_FuelTank);
		silencer = (Spinner) findViewById(R.id.spn_Silencer);
		rearMudguard = (Spinner) findViewById(R.id.spn_RearMudguard);
		sareeGuard = (Spinner) findViewById(R.id.spn_SareeGaurd);
		wisor = (Spinner) findViewById(R.id.spn_Wisor);
		stepeny = (Spinner) findViewById(R.id.spn_Stepeny);
		stepenyBracket = (Spinner) findViewById(R.id.spn_StepenyBracket);
		rearFontRest = (Spinner) findViewById(R.id.spn_RearFontRest);
		helmetBox = (Spinner) findViewById(R.id.spn_HelmetBox);
		tyresfootRear = (Spinner) findViewById(R.id.spn_TyresfootRear);
		luggageCarrier = (Spinner) findViewById(R.id.spn_LuggageCarier);
		
		submitButton.setOnClickListener(new TwoWheelerTwoSubmitListener(this));
	}
	
	/**
	 * Same preconditions as the other forms: the Intent must carry FNOL_ID, and each spinner must
	 * have a selection. Otherwise a NullPointerException ends the call before any post.
	 */
	final void submitDetails() {
		
		ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
		
		JSONObject updateParams = new JSONObject();
		JSONObject update_Request = new JSONObject();
		
		try {
			updateParams.accumulate ("FNOLId", getIntent().getStringExtra("FNOL_ID").trim());
			// The odometer value is sent as a string, not a number, and nothing checks that it is
			// numeric. Trimming only removes outer spaces, so " 12 345 " becomes "12 345".
			updateParams.accumulate ("OdometerReading", odometerReading.getText().toString().trim());
			updateParams.accumulate ("RCVarified", rcVerified.getSelectedItem().toString().trim());
			updateParams.accumulate ("FuelTank", fuelTank.getSelectedItem().toString().trim());
			updateParams.accumulate ("Silencer", silencer.getSelectedItem().toString().trim());
			updateParams.accumulate ("RearMudguard", rearMudguard.getSelectedItem().toString().trim());
			updateParams.accumulate ("SareeGaurd", sareeGuard.getSelectedItem().toString().trim());
			updateParams.accumulate ("Wisor", wisor.getSelectedItem().toString().trim());
			updateParams.accumulate ("Stepeny", stepeny.getSelectedItem().toString().trim());
			updateParams.accumulate ("StepenyBracket", stepenyBracket.getSelectedItem().toString().trim());
			updateParams.accumulate ("RearFontRest", rearFontRest.getSelectedItem().toString().trim());
			updateParams.accumulate ("HelmetBox", helmetBox.getSelectedItem().toString().trim());
			updateParams.accumulate ("TyresfootRear", tyresfootRear.getSelectedItem().toString().trim());
			updateParams.accumulate ("LuggageCarier", luggageCarrier.getSelectedItem().toString().trim());
			// Remarks go last among the keys, but a JSON object is looked up by key, so the
			// position carries no meaning.
			updateParams.accumulate ("Remarks", remarks.getText().toString().trim());
			
			update_Request.put("data", updateParams);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Asynchronous: the handler later receives the JSONObject reply together with
		// update_Request.
		requestClient.progress(progressDialog).post("http://203.0.113.10:81/ServiceApi.svc/UpdateDetailsTwoWheelerOther",
				update_Request, JSONObject.class, new TwoWheelerTwoUpdateResponseHandler(this, update_Request));
	}
}
