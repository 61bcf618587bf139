/*
 * Shows the inspection report menu for the case in the CaseDetails parcelable as a dimmed window
 * two thirds of the display's height. Three tiles open the inspection details, the first damage
 * details and the second damage details, each through a listener class that receives this
 * activity. checkInspectionStatus posts a case id to the inspection status service, and
 * InspectionStatusCallback handles the reply with the activity and the id.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.jalnotor.secureauto.data.model.CaseDetails;
import com.jalnotor.secureauto.dialog.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionReportActivity extends Activity {
	
	private RelativeLayout inspectionDetailsLayout;
	private RelativeLayout damageDetailsLayout;
	private RelativeLayout damageDetailsTwoLayout;
	
	CaseDetails caseDetails;
	
	String caseId;
	
	MessageDialog messageDialog;
	
	SharedPreferences prefs;

/**
 * The post is asynchronous, so the value returned is errorMessage as it stands when the request is
 * queued: the JSONException text if building the body failed, otherwise whatever the field already
 * held, and never the server's answer.
 */
String checkInspectionStatus(String fnolId) {
		
	
		final ProgressDialog dialog = new ProgressDialog(this);
		
		dialog.setCancelable(false);
		dialog.setMessage("Please Wait...");
		
		AQuery apiRequester = new AQuery(this);
		
		JSONObject jsonObject = new JSONObject();
		
		try {
			
			jsonObject.put("FNOLId", fnolId);
			Log.d("INPUT", jsonObject.toString());
			
			// A new AQuery is made per call, and the dialog is shown while the request is pending.
			apiRequester
					.progress(dialog)
					.post("http://203.0.113.10:81/ServiceApi.svc/CheckInspectionStatusUpdated", jsonObject, JSONObject.class,
					new InspectionStatusCallback(this, fnolId));
		} catch (JSONException e) {
			errorMessage = e.toString();
			e.printStackTrace();
		}
		
		return errorMessage;
	
	}
	
	String errorMessage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		Display display = getWindowManager().getDefaultDisplay();
		// FLAG_DIM_BEHIND with dimAmount 0.5 darkens whatever lies behind this window by half,
		// while alpha 1 keeps the window itself opaque.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.alpha = 1f;
		layoutParams.dimAmount = 0.5f;
		getWindow().setAttributes(layoutParams);
		// Full width and the display height divided by 1.5, e.g. a 1920 px tall display gives a
		// 1280 px tall window.
		getWindow().setLayout((int) (display.getWidth()),
				(int) (display.getHeight() / 1.5));
		setContentView(R.layout.inspection_report);
		
		getActionBar().setTitle("Inspection Report");
		
		messageDialog = new MessageDialog();
		
		prefs = getSharedPreferences("com.jalnotor.secureauto.config.sp",Context.MODE_PRIVATE);
		
		caseDetails = getIntent().getExtras().getParcelable("CaseDetails");
		
		// The CaseDetails extra is required; the case id used by the tiles and status check is its
		// fnolId.
		caseId = caseDetails.fnolId;
		damageDetailsLayout = (RelativeLayout) findViewById(R.id.DamageDetails);
		damageDetailsTwoLayout = (RelativeLayout) findViewById(R.id.DamageDetails2);
		inspectionDetailsLayout = (RelativeLayout) findViewById(R.id.InspectionDetails);
		
		inspectionDetailsLayout.setOnClickListener(new InspectionReportSubmitClickListener(this));
		damageDetailsLayout.setOnClickListener(new InspectionReportDamageOneClickListener(this));
		damageDetailsTwoLayout.setOnClickListener(new InspectionReportDamageTwoClickListener(this));
	}

}
