/*
 * Damage details screen for the case in the CaseDetails parcelable; as soon as it is created it
 * posts the case's FNOL id to the mobile status update service. The reply is passed to a
 * DamageDetailsOneStatusCallback built with this activity and the id, and that callback can use
 * the package-visible fields such as messageDialog, caseDetails and responseCode. The action bar
 * is tinted and given an up button, and the options menu comes from R.menu.main.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.androidquery.AQuery;
import com.jalnotor.secureauto.data.model.CaseDetails;
import com.jalnotor.secureauto.dialog.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class DamageDetailsOne extends Activity {

	
	String detailsActionCode;
	String detailsActionDescription;
	String vehicleMake;
	String vehicleModel;

	private SharedPreferences prefs;
	AQuery apiClient;
	private AQuery uploadClient;
	private AQuery statusClient;

	MessageDialog messageDialog;

	CaseDetails caseDetails;
	private String fnolId;
	String lastMessage  = "";
	String vehicleType;
	String responseCode;
	//request To query the Status Update
	public void requestStatusUpdate(String fno) {

		final ProgressDialog dialog = new ProgressDialog(this);

		dialog.setCancelable(false);
		dialog.setMessage("Please Wait...");

		JSONObject jsonObject = new JSONObject();

		try {

			jsonObject.put("FNOLID", fno);
			Log.d("INPUT", jsonObject.toString());

			statusClient
			.progress(dialog)
			.post("http://203.0.113.10:81/ServiceApi.svc/GetMobileStatusUpdate",
					jsonObject, JSONObject.class, 
					new DamageDetailsOneStatusCallback(this, fno));

		} catch (JSONException e1) {
			// A failed put means the request is never sent; the error is only printed.
			e1.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageDialog = new MessageDialog();
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#8C2680BF")));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		// Requires the launching intent to carry a CaseDetails extra; without any extras
		// getExtras() returns null and this line throws.
		caseDetails = getIntent().getExtras().getParcelable("CaseDetails");
		
		
		fnolId =   caseDetails.fnolId;

		prefs = getSharedPreferences("com.jalnotor.secureauto.config.sp",
				Context.MODE_PRIVATE);



		apiClient = new AQuery(this);
		this.uploadClient = new AQuery(this);
		statusClient = new AQuery(this);
		// Called after statusClient has been created, which the request depends on.
		requestStatusUpdate(fnolId);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
