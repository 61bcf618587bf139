/*
 * Shows a form with 31 spinners, one per two-wheeler part, and sends their selected values to a
 * remote service when the user submits. onCreate inflates the layout, binds each spinner field to
 * its view, and gives this activity to a click listener on the submit button. submitDetails reads
 * the FNOL_ID extra from the launching Intent and the current text of every spinner. It wraps them
 * under a "data" key and posts that JSON with AQuery while a progress dialog is shown. The reply
 * and the request that was sent both go to a response handler built with this activity.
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

public class TwoWheelerDetailOne extends Activity{
	
	/**
	 * Each spinner supplies one value: the text of its selected item becomes the JSON value under
	 * a fixed key in submitDetails. Adding a part therefore needs three edits: a field here, a
	 * lookup in onCreate, and an accumulate line in submitDetails.
	 */
	private Spinner headLampRimCover, frontLeftIndicatorLight,
			frontRightIndicatorLight, frontMudguard,
			speedometerTachometre, handleBar,
			leverClutchHeadBreakFork, forntHubDiselDrum,
			frontWheelRim, frontShockAbsorber,
			legShieldGaurd, leftCoverShield,
			rightCoverShield, chassisFrame,
			crankCaseCylinderKickPadel, rearWheelRim,
			rearShockAbsorber, rearDrumDisc,
			tailLamp, rearLeftIndicatorLight,
			rearRightIndicatorLight, chainCover,
			seats, rearViewMirrorRTLT,
			rearViewMirrorRT, kickPedal,
			fork, rearCowlLCR,
			legshieldLeft, legshieldRight,
			fairing;
	
	private Button submitButton;
	
	/**
	 * AQuery instance bound to this activity; submitDetails sends its post through it.
	 */
	AQuery requestClient;
	MessageDialog serviceHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be inflated before the findViewById calls below; otherwise they find no
		// views and leave every field null.
		setContentView(R.layout.twowheelerdetails);
		
		requestClient = new AQuery(this);
		serviceHelper = new MessageDialog();
		
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		// Each id must resolve to a Spinner in the twowheelerdetails layout. Another view type
		// makes the cast throw ClassCastException, and a missing id leaves the field null, which
		// submitDetails would then dereference.
		headLampRimCover = (Spinner) findViewById(R.id.spn_HeadLamp_Rim_Cover);
		frontLeftIndicatorLight = (Spinner) findViewById(R.id.spn_FrontLeft_IndicatorLight);
		frontRightIndicatorLight = (Spinner) findViewById(R.id.spn_FrontRight_IndicatorLight);
		frontMudguard = (Spinner) findViewById(R.id.spn_FrontMudgaurd);
		speedometerTachometre = (Spinner) findViewById(R.id.spn_Speedometer_Tachometre);
		handleBar = (Spinner) findViewById(R.id.spn_Handle_Bar);
		leverClutchHeadBreakFork = (Spinner) findViewById(R.id.spn_LeverClutch_HeadBreak_Fork);
		forntHubDiselDrum = (Spinner) findViewById(R.id.spn_ForntHub_DiselDrum);
		frontWheelRim = (Spinner) findViewById(R.id.spn_FrontWheelRim);
		frontShockAbsorber = (Spinner) findViewById(R.id.spn_FrontShockAbsorber);
		legShieldGaurd = (Spinner) findViewById(R.id.spn_LegShield_Gaurd);
		leftCoverShield = (Spinner) findViewById(R.id.spn_LeftCover_Shield);
		rightCoverShield = (Spinner) findViewById(R.id.spn_RightCover_Shield);
		chassisFrame = (Spinner) findViewById(R.id.spn_ChassisFrame);
		crankCaseCylinderKickPadel = (Spinner) findViewById(R.id.spn_CrankCase_Cylinder_KickPadel);
		rearWheelRim = (Spinner) findViewById(R.id.spn_RearWheelRim);
		rearShockAbsorber = (Spinner) findViewById(R.id.spn_RearShockAbsorber);
		rearDrumDisc = (Spinner) findViewById(R.id.spn_RearDrum_Disc);
		tailLamp = (Spinner) findViewById(R.id.spn_TailLamp);
		rearLeftIndicatorLight = (Spinner) findViewById(R.id.spn_RearLeftIndicatorLight);
		rearRightIndicatorLight = (Spinner) findViewById(R.id.spn_RearRightIndicatorLight);
		chainCover = (Spinner) findViewById(R.id.spn_ChainCover);
		seats = (Spinner) findViewById(R.id.spn_Seats);
		rearViewMirrorRTLT = (Spinner) findViewById(R.id.spn_RearViewMirrorRTLT);
		rearViewMirrorRT = (Spinner) findViewById(R.id.spn_RearViewMirrorRT);
		kickPedal = (Spinner) findViewById(R.id.spn_Kick_Pedal);
		fork = (Spinner) findViewById(R.id.spn_Fork);
		rearCowlLCR = (Spinner) findViewById(R.id.spn_Rear_cowl_L_C_R);
		legshieldLeft = (Spinner) findViewById(R.id.spn_Legshield_Left);
		legshieldRight = (Spinner) findViewById(R.id.spn_Legshield_Right);
		fairing = (Spinner) findViewById(R.id.spn_Fairing);
		
		// The listener is handed this activity. submitDetails is package-private and final, so
		// classes in this package, such as this listener, can call it.
		submitButton.setOnClickListener(new TwoWheelerOneSubmitListener(this));
	}
	
	/**
	 * Preconditions: the Intent must carry a FNOL_ID string extra, and every spinner must have a
	 * selected item. getStringExtra returns null when the extra is absent, and getSelectedItem
	 * returns null for an empty spinner. Either case throws a NullPointerException before anything
	 * is posted.
	 */
	final void submitDetails() {
		
		ProgressDialog progressDialog = new ProgressDialog(this);
        // Because the dialog cannot be cancelled, the back key does not dismiss it. AQuery's
        // progress() shows it while the request runs and dismisses it when the request finishes.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
		
		// updateParams collects the fields, and update_Request wraps them, so the body has the
		// shape {"data": {"FNOLId": ..., "HeadLamp_Rim_Cover": ..., ...}}.
		JSONObject updateParams = new JSONObject();
		JSONObject update_Request = new JSONObject();
		
		try {
			// Each key is added only once, so accumulate stores a plain string; a repeated key
			// would turn the value into a JSONArray. Values are trimmed, so a selection of " OK "
			// is sent as "OK".
			updateParams.accumulate ("FNOLId", getIntent().getStringExtra("FNOL_ID").trim());
			updateParams.accumulate ("HeadLamp_Rim_Cover", headLampRimCover.getSelectedItem().toString().trim());
			updateParams.accumulate ("FrontLeft_IndicatorLight", frontLeftIndicatorLight.getSelectedItem().toString().trim());
			updateParams.accumulate ("FrontRight_IndicatorLight", frontRightIndicatorLight.getSelectedItem().toString().trim());
			updateParams.accumulate ("FrontMudgaurd", frontMudguard.getSelectedItem().toString().trim());
			updateParams.accumulate ("Speedometer_Tachometre", speedometerTachometre.getSelectedItem().toString().trim());
			updateParams.accumulate ("Handle_Bar", handleBar.getSelectedItem().toString().trim());
			updateParams.accumulate ("LeverClutch_HeadBreak_Fork", leverClutchHeadBreakFork.getSelectedItem().toString().trim());
			updateParams.accumulate ("ForntHub_DiselDrum", forntHubDiselDrum.getSelectedItem().toString().trim());
			updateParams.accumulate ("FrontWheelRim", frontWheelRim.getSelectedItem().toString().trim());
			updateParams.accumulate ("FrontShockAbsorber", frontShockAbsorber.getSelectedItem().toString().trim());
			updateParams.accumulate ("LegShield_Gaurd", legShieldGaurd.getSelectedItem().toString().trim());
			updateParams.accumulate ("LeftCover_Shield", leftCoverShield.getSelectedItem().toString().trim());
			updateParams.accumulate ("RightCover_Shield", rightCoverShield.getSelectedItem().toString().trim());
			updateParams.accumulate ("ChassisFrame", chassisFrame.getSelectedItem().toString().trim());
			updateParams.accumulate ("CrankCase_Cylinder_KickPadel", crankCaseCylinderKickPadel.getSelectedItem().toString().trim());
			updateParams.accumulate ("RearWheelRim", rearWheelRim.getSelectedItem().toString().trim());
			updateParams.accumulate ("RearShockAbsorber", rearShockAbsorber.getSelectedItem().toString().trim());
			updateParams.accumulate ("RearDrum_Disc", rearDrumDisc.getSelectedItem().toString().trim());
			updateParams.accumulate ("TailLamp", tailLamp.getSelectedItem().toString().trim());
			updateParams.accumulate ("RearLeftIndicatorLight", rearLeftIndicatorLight.getSelectedItem().toString().trim());
			updateParams.accumulate ("RearRightIndicatorLight", rearRightIndicatorLight.getSelectedItem().toString().trim());
			updateParams.accumulate ("ChainCover", chainCover.getSelectedItem().toString().trim());
			updateParams.accumulate ("Seats", seats.getSelectedItem().toString().trim());
			updateParams.accumulate ("RearViewMirrorRTLT", rearViewMirrorRTLT.getSelectedItem().toString().trim());
			updateParams.accumulate ("RearViewMirrorRT", rearViewMirrorRT.getSelectedItem().toString().trim());
			updateParams.accumulate ("Kick_Pedal", kickPedal.getSelectedItem().toString().trim());
			updateParams.accumulate ("Fork", fork.getSelectedItem().toString().trim());
			updateParams.accumulate ("Rear_cowl_L_C_R", rearCowlLCR.getSelectedItem().toString().trim());
			updateParams.accumulate ("Legshield_Left", legshieldLeft.getSelectedItem().toString().trim());
			updateParams.accumulate ("Legshield_Right", legshieldRight.getSelectedItem().toString().trim());
			updateParams.accumulate ("Fairing", fairing.getSelectedItem().toString().trim());
			
			// The wrap happens last, after all fields are in place. If an accumulate above throws,
			// control jumps to the catch, this put is skipped, and the post below sends an empty
			// object.
			update_Request.put("data", updateParams);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The post is asynchronous, so submitDetails returns at once. AQuery parses the reply as a
		// JSONObject and later passes it to the handler, which also holds update_Request, the body
		// that was sent.
		requestClient.progress(progressDialog).post("http://203.0.113.10:81/ServiceApi.svc/UpdateDetailsTwoWheeler", update_Request,
				JSONObject.class, new TwoWheelerOneUpdateResponseHandler(this, update_Request));
		
	}
}
