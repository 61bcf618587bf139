/*
 * Case search screen. On creation it immediately runs a search as "Surveyor", with an empty search
 * value and field plus the "search" and "phone" values saved in the shared preferences.
 * searchCases posts the five values to the case list service, and MainListCallback handles the
 * reply with access to this activity's list view, dialog and lists. The search button's
 * MainSearchClickListener also receives this activity and can call searchCases with the user's
 * input. The action bar's home button navigates up to the parent activity.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.androidquery.AQuery;
import com.jalnotor.secureauto.dialog.MessageDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	
	ArrayList resultItems;
	ListView caseListView;
	
	AQuery searchClient;
	private AQuery listClient;
	
	MessageDialog messageDialog;
	
	private Button searchButton;
	EditText searchInput;
	Spinner searchTypeSpinner;
	
	SharedPreferences prefs;
	
	ArrayList caseList;
	
	String lastSearch = "";
	
	/**
	 * Every argument is trimmed, so none may be null; the JSON keys are sent exactly as written,
	 * because they are the field names in the request body.
	 */
	final void searchCases(String loginType, String searchValue, String searchId,
			String phone, String searchField) {
		
		final ProgressDialog dialog = new ProgressDialog(this);
		
		dialog.setCancelable(false);
		dialog.setMessage("Please Wait...");
		
		JSONObject jsonObject = new JSONObject();
		
		try {
			
			jsonObject.put("Logintype", loginType.trim());
			jsonObject.put("seacrchno", searchValue.trim());
			jsonObject.put("id", searchId.trim());
			jsonObject.put("phone", phone.trim());
			jsonObject.put("searchin", searchField.trim());

			// The post is asynchronous and the dialog is non-cancelable, so the screen stays
			// blocked until the server answers or the request fails.
			searchClient
					.progress(dialog)
					.post("http://203.0.113.10:81/ServiceApi.svc/getCaseList",
							jsonObject, JSONObject.class,
							new MainListCallback(this));
			

		} catch (JSONException e) {
			
			// If building the body fails the request is not sent, and only the stack trace is
			// printed.
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_inspection);
		
		searchButton = (Button) findViewById(R.id.btn_search);
		searchInput = (EditText) findViewById(R.id.et_value);
		searchTypeSpinner = (Spinner) findViewById(R.id.type);
		
		messageDialog = new MessageDialog();
		
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8C2680BF")));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		
		caseListView = (ListView) findViewById(R.id.inspection_list1);
		
		prefs = getSharedPreferences("com.jalnotor.secureauto.config.sp",Context.MODE_PRIVATE);
		
		searchClient = new AQuery(this);
		listClient = new AQuery(this);
		
		// Preferences with no saved search or phone value fall back to empty strings, which keeps
		// the trim calls in searchCases from failing.
		searchCases("Surveyor", "", prefs.getString("search", ""), prefs.getString("phone", ""), "");
		
		// Assigned after the search starts; AQuery delivers the callback on the main thread only
		// after onCreate returns, so caseList already exists by then.
		caseList = new ArrayList();
		
		searchButton.setOnClickListener(new MainSearchClickListener(this));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * The home button goes up to the parent activity declared for this one; every other item is
	 * passed to the superclass, whose return value is reported.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean handled = true;
		
		switch (item.getItemId()) {
		
			case android.R.id.home:
				NavUtils.navigateUpFromSameTask(this);
				break;
				
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		
		return handled;
	}
}
