/*
 * Shows a search screen for inspection cases. onCreate binds the views, opens the app's private
 * preferences, and at once requests a case list as a Surveyor for the stored id and phone.
 * loadCaseList builds the JSON body and posts it to getCaseList with a progress dialog, passing
 * the reply to CaseListResponseHandler. The search button's listener is handed this activity, and
 * the action bar's home button navigates up.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.app.ProgressDialog;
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

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotographActivity extends Activity {
    private Button searchButton;
    EditText valueEdit;
    Spinner typeSpinner;
    ListView inspectionList;
    AQuery caseRequest;
    ArrayList caseList ;
    SharedPreferences prefs;

    /**
     * Every argument is trimmed, so none may be null. The post sits inside the try, so if building
     * the body fails, no request is sent at all.
     */
    final void loadCaseList(String type,String searchNumber,String id,String phone,String searchField) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait...");
        JSONObject inputObject = new JSONObject();
        try {
            inputObject.put("Logintype",type.trim());
            inputObject.put("seacrchno", searchNumber.trim());
            inputObject.put("id", id.trim());
            inputObject.put("phone", phone.trim());
            inputObject.put("searchin", searchField.trim());
            caseRequest.progress(dialog).post("http://203.0.113.10:81/ServiceApi.svc/getCaseList", inputObject, JSONObject.class,
                    new CaseListResponseHandler(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_inspection);
        searchButton = (Button)findViewById(R.id.btn_search);
        valueEdit=(EditText)findViewById(R.id.et_value);
        typeSpinner=(Spinner)findViewById(R.id.type);
        caseRequest=new AQuery(this);

        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8C2680BF")));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);


        prefs = getSharedPreferences("com.jalnotor.secureauto.config.sp",
                MODE_PRIVATE);

        inspectionList = (ListView) findViewById(R.id.inspection_list1);
        searchButton.setOnClickListener(new PhotoSearchClickListener(this));
        // The initial load has an empty search number and search field, with the id and phone
        // saved in preferences, empty when absent.
        loadCaseList("Surveyor", "", prefs.getString("search", ""), prefs.getString("phone", ""), "");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is     present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnValue=true;
        switch (item.getItemId()) {
            // Home is the up arrow enabled in onCreate. navigateUpFromSameTask returns to the
            // parent activity declared for this one.
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                break;

            default:
                // Any other item gets the default handling, and its result is returned.
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

}
