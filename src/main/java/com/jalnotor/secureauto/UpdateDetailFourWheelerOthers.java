/*
 * Collects seventeen spinner selections and seven free-text fields for a four-wheeler and posts
 * them, with the FNOL_ID extra, to a separate update endpoint. onCreate binds the text fields and
 * spinners and registers a submit listener that receives this activity. submitDetails builds a
 * {"data": {...}} body from every field and posts it with AQuery behind a progress dialog that
 * cannot be cancelled. The parsed reply goes to a response handler that also holds the sent body.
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

public class UpdateDetailFourWheelerOthers extends Activity{
	
	/**
	 * Each spinner's selected text is sent under a fixed key in submitDetails; for example,
	 * floorSilencer goes out as "Floor_Siliencer" and frontwsGlassLaminated as
	 * "FrontwsGlass_Laminated".
	 */
	private Spinner tyres, floorSilencer,
						underCarriage, rearViewMirrorLTRT,
						rearViewMirrorRT, rim,
						rcVerified, fuelUsed,
						seatCover, centreLock,
						gearLocking, frontwsGlassLaminated,
						lfDoorGlass, lrDoorGlass,
						rfDoorGlass, rrDoorGlass,
						backGlass;
	private Button submitButton;
	MessageDialog serviceHelper;
	
	/**
	 * Free-text inputs; they are sent trimmed and unvalidated, so an empty box sends "".
	 */
	EditText remarks, odometerReading,
				colour, stereoMake,
				cdChangerMake, anyOther,
				neAnyOther;
	
	AQuery requestClient;
	private AQuery secondRequestClient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any lookup, or findViewById returns null for every id below.
		setContentView(R.layout.wheelerdetails2);
		
		remarks = (EditText) findViewById(R.id.et_remarks);
		odometerReading = (EditText) findViewById(R.id.et_odometer);
		colour = (EditText) findViewById(R.id.et_color);
		stereoMake = (EditText) findViewById(R.id.et_stereo);
		cdChangerMake = (EditText) findViewById(R.id.et_cd_changer);
		anyOther = (EditText) findViewById(R.id.et_any_other);
		neAnyOther = (EditText) findViewById(R.id.et_ne_any_other);
		
		requestClient = new AQuery(this);
		secondRequestClient = new AQuery(this);
		serviceHelper = new MessageDialog();
		
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		// Each id must name a Spinner in wheelerdetails2; a missing one leaves its field null and
		// makes submitDetails throw a NullPointerException.
		rcVerified = (Spinner) findViewById(R.id.spn_RCVarified);
		floorSilencer= (Spinner) findViewById(R.id.spn_Floor_Siliencer);
		underCarriage= (Spinner) findViewById(R.id.spn_UnderCarriage);
		rearViewMirrorLTRT= (Spinner) findViewById(R.id.spn_RearViewMirrorLTRT);
		rearViewMirrorRT= (Spinner) findViewById(R.id.spn_RearViewMirrorRT);
		rim= (Spinner) findViewById(R.id.spn_Rim);
		fuelUsed= (Spinner) findViewById(R.id.spn_FuelUsed);
		seatCover= (Spinner) findViewById(R.id.spn_SeatCover);
		centreLock= (Spinner) findViewById(R.id.spn_CentreLock);
		gearLocking= (Spinner) findViewById(R.id.spn_GearLocking);
		frontwsGlassLaminated= (Spinner) findViewById(R.id.spn_FrontwsGlass_Laminated);
		lfDoorGlass= (Spinner) findViewById(R.id.spn_LFDoorGlass);
		lrDoorGlass= (Spinner) findViewById(R.id.spn_LRDoorGlass);
		rfDoorGlass= (Spinner) findViewById(R.id.spn_RFDoorGlass);
		rrDoorGlass= (Spinner) findViewById(R.id.spn_RRDoorGlass);
		backGlass= (Spinner) findViewById(R.id.spn_BackGlass);
		tyres = (Spinner) findViewById(R.id.spn_Tyres);
		
		submitButton.setOnClickListener(new FourWheelerOthersSubmitListener(this));
	}
	
	
	/**
	 * Preconditions: the Intent carries FNOL_ID and every spinner has a selection, since a null
	 * from getStringExtra or getSelectedItem throws before the post.
	 */
	final void submitDetails() {
		
		ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
		
		JSONObject updateParams = new JSONObject();
		JSONObject update_Request = new JSONObject();
		
		
		try {
			// The body ends up with 25 keys: FNOLId, 17 spinner values and 7 text values, each
			// added once so each stays a plain string.
			updateParams.accumulate ("FNOLId", getIntent().getStringExtra("FNOL_ID").trim());
			updateParams.accumulate ("Floor_Siliencer", floorSilencer.getSelectedItem().toString().trim());
			updateParams.accumulate ("UnderCarriage", underCarriage.getSelectedItem().toString().trim());
			updateParams.accumulate ("RearViewMirrorLTRT", rearViewMirrorLTRT.getSelectedItem().toString().trim());
			updateParams.accumulate ("RCVarified", rcVerified.getSelectedItem().toString().trim());
			updateParams.accumulate ("RearViewMirrorRT", rearViewMirrorRT.getSelectedItem().toString().trim());
			updateParams.accumulate ("Rim", rim.getSelectedItem().toString().trim());
			updateParams.accumulate ("FuelUsed", fuelUsed.getSelectedItem().toString().trim());
			updateParams.accumulate ("SeatCover", seatCover.getSelectedItem().toString().trim());
			updateParams.accumulate ("CentreLock", centreLock.getSelectedItem().toString().trim());
			updateParams.accumulate ("GearLocking", gearLocking.getSelectedItem().toString().trim());
			updateParams.accumulate ("FrontwsGlass_Laminated", frontwsGlassLaminated.getSelectedItem().toString().trim());
			updateParams.accumulate ("LFDoorGlass", lfDoorGlass.getSelectedItem().toString().trim());
			updateParams.accumulate ("LRDoorGlass", lrDoorGlass.getSelectedItem().toString().trim());
			updateParams.accumulate ("RFDoorGlass", rfDoorGlass.getSelectedItem().toString().trim());
			updateParams.accumulate ("RRDoorGlass", rrDoorGlass.getSelectedItem().toString().trim());
			updateParams.accumulate ("BackGlass", backGlass.getSelectedItem().toString().trim());
			updateParams.accumulate ("Tyres", tyres.getSelectedItem().toString().trim());
			
			// Text fields are read as typed; " Red " becomes "Red", and an empty field sends ""
			// rather than omitting the key.
			updateParams.accumulate ("Remarks", remarks.getText().toString().trim());
			updateParams.accumulate ("OdometerReading", odometerReading.getText().toString().trim());
			updateParams.accumulate ("Stereo_Make", stereoMake.getText().toString().trim());
			updateParams.accumulate ("CDChanger_Make", cdChangerMake.getText().toString().trim());
			updateParams.accumulate ("AnyOther", anyOther.getText().toString().trim());
			updateParams.accumulate ("NEAnyOther", neAnyOther.getText().toString().trim());
			updateParams.accumulate ("Colour", colour.getText().toString().trim());
						
			// Skipped if any accumulate above threw; the catch then lets an empty object be
			// posted.
			update_Request.put("data", updateParams);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Asynchronous: submitDetails returns at once, and the handler later gets the JSONObject
		// reply along with update_Request.
		requestClient.progress(progressDialog).post("http://203.0.113.10:81/ServiceApi.svc/UpdateDetailsFourWheelerOther",
				update_Request, JSONObject.class, new FourWheelerOthersUpdateResponseHandler(this, update_Request));
		
	}
	
}
