package com.jalnotor.secureauto;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.jalnotor.secureauto.data.model.CaseDetails;
import com.jalnotor.secureauto.dialog.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class DamageDetailTwo extends android.support.v7.a.f {
	String detailsActionCode;
	String detailsActionDescription;
	String vehicleMake;
	String vehicleModel;

	MessageDialog dataStore;

	private SharedPreferences prefs;
	com.a.a_2 apiClient;

	private com.a.a_2 uploadClient;
	
	private com.a.a_2 statusClient;

	private String fnolId;

	CaseDetails caseDetails;
	String vehicleType;
	String lastMessage  = "";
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
			.a(dialog)
			.a("http://203.0.113.10:81/ServiceApi.svc/GetMobileStatusUpdate",
					jsonObject, JSONObject.class, 
					new DamageDetailTwoStatusCallback(this, fno));

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataStore = new MessageDialog();
		g().a(new ColorDrawable(Color
				.parseColor("#8C2680BF")));
		g().b(true);
		g().d(true);
		caseDetails = (CaseDetails) getIntent().getExtras().getParcelable("CaseDetails");
		fnolId =   caseDetails.fnolId;

		prefs = getSharedPreferences("com.jalnotor.secureauto.config.sp",
				Context.MODE_PRIVATE);



		apiClient = new com.a.a_2(this);
		this.uploadClient = new com.a.a_2(this);
		statusClient = new com.a.a_2(this);
		requestStatusUpdate(fnolId);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
