/*
 * Home screen with four tappable tiles, each wired to its own click listener class that receives
 * this activity. The tiles cover viewing status, starting a new inspection, the inspection report
 * and photographs. The preferences are opened from the same config file that the other screens
 * use, and the action bar gets a tinted background.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class HomeActivity extends Activity {
	
	RelativeLayout newInspectionLayout;
	RelativeLayout inspectionReportLayout;
	RelativeLayout viewStatsLayout;
	RelativeLayout photographLayout;
	
	SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home2);
		
		// The same preference file name as the login and search screens, so values saved there are
		// visible here.
		prefs = getSharedPreferences("com.jalnotor.secureauto.config.sp", Context.MODE_PRIVATE);
		
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8C2680BF")));
		getActionBar().setDisplayShowHomeEnabled(true);
		
		newInspectionLayout = (RelativeLayout) findViewById(R.id.new_inspection);
		inspectionReportLayout = (RelativeLayout) findViewById(R.id.inspection_report);
		photographLayout = (RelativeLayout) findViewById(R.id.Photograph);
		viewStatsLayout = (RelativeLayout) findViewById(R.id.view_stats);
		
		viewStatsLayout.setOnClickListener(new HomeViewStatusClickListener(this));
		newInspectionLayout.setOnClickListener(new HomeNewInspectionClickListener(this));
		inspectionReportLayout.setOnClickListener(new HomeMainActivityClickListener(this));
		photographLayout.setOnClickListener(new HomePhotographClickListener(this));
	}	
}
