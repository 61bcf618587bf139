/*
 * Collects 32 spinner selections for four-wheeler body parts and posts them, with the FNOL_ID
 * extra, to a four-wheeler update endpoint. onCreate inflates the layout, binds each spinner, and
 * registers a submit listener that receives this activity. submitDetails reads each selection and
 * builds a {"data": {...}} body. It posts the body with AQuery while a progress dialog that cannot
 * be cancelled is shown, and it gives the reply and the sent body to a response handler.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Spinner;

import com.androidquery.AQuery;
import com.jalnotor.secureauto.dialog.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDetailFourWheeler extends Activity{
	
	/**
	 * JSON keys are fixed strings in submitDetails, not derived from these names. For example,
	 * tailLampLTRT is sent as "TailLampLT_RT" and ltQtrPanel as "LTQtrPanel", so renaming a field
	 * does not change the request.
	 */
	private Spinner frontBumper, grill,
						headLampLTRT, headLampRT,
						indicatorLightLTRT, indicatorLightRT,
						fogLampLTRT, fogLampRT,
						frontPanel, bonnet,
						leftApron, rightApron,
						ltFrontFender, ltFrontDoor,
						ltRearDoor, ltPillarDoorA,
						ltPillarCenterB, ltPillarRearC,
						ltRunningBoard, ltQtrPanel,
						dicky, rearBumper,
						tailLampLTRT, tailLampRT,
						rtQtrPanel, rtRearDoor,
						rtFrontDoor, rtPillarFrontA,
						rtCenterPillarB, rtPillarRearC,
						rtRunningBoard, rtFrontFender;
	
	private Button submitButton;
	MessageDialog serviceHelper;
	/**
	 * AQuery instance bound to this activity; submitDetails posts through it.
	 */
	AQuery requestClient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come first: findViewById searches this layout, and before it is set every lookup
		// below would return null.
		setContentView(R.layout.wheelerdetails);
		
		requestClient = new AQuery(this);
		serviceHelper = new MessageDialog();
		
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		// Each id must resolve to a Spinner in wheelerdetails. A missing id leaves the field null,
		// and submitDetails then throws a NullPointerException when it reads that field.
		frontBumper = (Spinner) findViewById(R.id.spn_FrontBumper);
		grill= (Spinner) findViewById(R.id.spn_Grill);
		headLampLTRT= (Spinner) findViewById(R.id.spn_HeadLampLTRT);
		headLampRT= (Spinner) findViewById(R.id.spn_HeadLampRT);
		indicatorLightLTRT= (Spinner) findViewById(R.id.spn_IndicatorLightLTRT);
		indicatorLightRT= (Spinner) findViewById(R.id.spn_IndicatorLightRT);
		fogLampLTRT= (Spinner) findViewById(R.id.spn_FogLampLTRT);
		fogLampRT= (Spinner) findViewById(R.id.spn_FogLampRT);
		frontPanel= (Spinner) findViewById(R.id.spn_FrontPanel);
		bonnet= (Spinner) findViewById(R.id.spn_Bonnet);
		leftApron= (Spinner) findViewById(R.id.spn_LeftApron);
		rightApron= (Spinner) findViewById(R.id.spn_RightApron);
		ltFrontFender= (Spinner) findViewById(R.id.spn_LTFrontFender);
		ltFrontDoor= (Spinner) findViewById(R.id.spn_LTFrontDoor);
		ltRearDoor= (Spinner) findViewById(R.id.spn_LTRearDoor);
		ltPillarDoorA= (Spinner) findViewById(R.id.spn_LTPillarDoorA);
		ltPillarCenterB= (Spinner) findViewById(R.id.spn_LTPillarCenterB);
		ltPillarRearC= (Spinner) findViewById(R.id.spn_LTPillarRearC);
		ltRunningBoard= (Spinner) findViewById(R.id.spn_LTRunningBoard);
		ltQtrPanel= (Spinner) findViewById(R.id.spn_LTQtrPanel);
		dicky= (Spinner) findViewById(R.id.spn_Dicky);
		rearBumper= (Spinner) findViewById(R.id.spn_RearBumper);
		tailLampLTRT= (Spinner) findViewById(R.id.spn_TailLampLT_RT);
		// Both tail lamp spinners are bound here; note that the view ids differ in spelling
		// (spn_TailLampLT_RT versus spn_TailLampRT).
		tailLampRT= (Spinner) findViewById(R.id.spn_TailLampRT);
		rtQtrPanel= (Spinner) findViewById(R.id.spn_RTQtrPanel);
		rtRearDoor= (Spinner) findViewById(R.id.spn_RTRearDoor);
		rtFrontDoor= (Spinner) findViewById(R.id.spn_RTFrontDoor);
		rtPillarFrontA= (Spinner) findViewById(R.id.spn_RTPillarFrontA);
		rtCenterPillarB= (Spinner) findViewById(R.id.spn_RTCenterPillarB);
		rtPillarRearC= (Spinner) findViewById(R.id.spn_RTPillarRearC);
		rtRunningBoard= (Spinner) findViewById(R.id.spn_RTRunningBoard);
		rtFrontFender= (Spinner) findViewById(R.id.spn_RTFrontFender);
		
		// The listener gets this activity, and submitDetails is package-private, so same-package
		// classes such as this listener can reach it.
		submitButton.setOnClickListener(new FourWheelerSubmitListener(this));
	}
	
	
	/**
	 * Preconditions: FNOL_ID must be present in the Intent, and every spinner must have a selected
	 * item. getStringExtra and getSelectedItem return null otherwise, and the following trim or
	 * toString throws.
	 */
	final void submitDetails() {
		
		ProgressDialog progressDialog = new ProgressDialog(this);
        // With cancelable set to false, the back key cannot close the dialog; AQuery's progress()
        // shows it during the request and dismisses it when the request finishes.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
		
		// updateParams holds 33 keys: FNOLId plus one per spinner. update_Request nests them under
		// "data".
		JSONObject updateParams = new JSONObject();
		JSONObject update_Request = new JSONObject();
		
		
		try {
			// Every value is trimmed text. A spinner showing "Damaged " is sent as "Damaged", and
			// since each key appears once, accumulate keeps it a plain string rather than an
			// array.
			updateParams.accumulate ("FNOLId", getIntent().getStringExtra("FNOL_ID").trim());
			updateParams.accumulate ("FrontBumper", frontBumper.getSelectedItem().toString().trim());
			updateParams.accumulate ("Grill", grill.getSelectedItem().toString().trim());
			updateParams.accumulate ("HeadLampLTRT", headLampLTRT.getSelectedItem().toString().trim());
			updateParams.accumulate ("HeadLampRT", headLampRT.getSelectedItem().toString().trim());
			updateParams.accumulate ("IndicatorLightLTRT", indicatorLightLTRT.getSelectedItem().toString().trim());
			updateParams.accumulate ("IndicatorLightRT", indicatorLightRT.getSelectedItem().toString().trim());
			updateParams.accumulate ("FogLampLTRT", fogLampLTRT.getSelectedItem().toString().trim());
			updateParams.accumulate ("FogLampRT", fogLampRT.getSelectedItem().toString().trim());
			updateParams.accumulate ("FrontPanel", frontPanel.getSelectedItem().toString().trim());
			updateParams.accumulate ("Bonnet", bonnet.getSelectedItem().toString().trim());
			updateParams.accumulate ("LeftApron", leftApron.getSelectedItem().toString().trim());
			updateParams.accumulate ("RightApron", rightApron.getSelectedItem().toString().trim());
			updateParams.accumulate ("LTFrontFender", ltFrontFender.getSelectedItem().toString().trim());
			updateParams.accumulate ("LTFrontDoor", ltFrontDoor.getSelectedItem().toString().trim());
			updateParams.accumulate ("LTRearDoor", ltRearDoor.getSelectedItem().toString().trim());
			updateParams.accumulate ("LTPillarDoorA", ltPillarDoorA.getSelectedItem().toString().trim());
			updateParams.accumulate ("LTPillarCenterB", ltPillarCenterB.getSelectedItem().toString().trim());
			updateParams.accumulate ("LTPillarRearC", ltPillarRearC.getSelectedItem().toString().trim());
			updateParams.accumulate ("LTRunningBoard", ltRunningBoard.getSelectedItem().toString().trim());
			updateParams.accumulate ("LTQtrPanel", ltQtrPanel.getSelectedItem().toString().trim());
			updateParams.accumulate ("Dicky", dicky.getSelectedItem().toString().trim());
			updateParams.accumulate ("RearBumper", rearBumper.getSelectedItem().toString().trim());
			updateParams.accumulate ("TailLampLT_RT", tailLampLTRT.getSelectedItem().toString().trim());
			// Added out of visual order between the tail lamps. Keys are looked up by name, so the
			// order does not affect the content of the object.
			updateParams.accumulate ("RTQtrPanel", rtQtrPanel.getSelectedItem().toString().trim());
			updateParams.accumulate ("TailLampRT", tailLampRT.getSelectedItem().toString().trim());
			updateParams.accumulate ("RTRearDoor", rtRearDoor.getSelectedItem().toString().trim());
			updateParams.accumulate ("RTFrontDoor", rtFrontDoor.getSelectedItem().toString().trim());
			updateParams.accumulate ("RTPillarFrontA", rtPillarFrontA.getSelectedItem().toString().trim());
			updateParams.accumulate ("RTCenterPillarB", rtCenterPillarB.getSelectedItem().toString().trim());
			updateParams.accumulate ("RTPillarRearC", rtPillarRearC.getSelectedItem().toString().trim());
			updateParams.accumulate ("RTRunningBoard", rtRunningBoard.getSelectedItem().toString().trim());
			updateParams.accumulate ("RTFrontFender", rtFrontFender.getSelectedItem().toString().trim());
			
			// Reached only if every accumulate succeeded; on a JSONException the catch skips this
			// put, and an empty object is posted.
			update_Request.put("data", updateParams);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The call returns immediately. The handler receives the reply parsed as a JSONObject,
		// plus update_Request, the body that was sent.
		requestClient.progress(progressDialog).post("http://203.0.113.10:81/ServiceApi.svc/UpdateDetailsFourWheeler",
				update_Request, JSONObject.class, new FourWheelerUpdateResponseHandler(this, update_Request));
		
	}
	
}
