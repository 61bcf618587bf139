/*
 * Searches inspection cases. onCreate binds the search field, search type spinner and result list,
 * opens the app's private preferences, and hands the search button to
 * ViewStatusSearchClickListener. searchCases builds a JSON query from its arguments and posts it
 * with AQuery under a non-cancelable progress dialog, and ViewStatusListCallback receives the
 * reply together with this activity.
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
import com.jalnotor.secureauto.data.model.CaseDetails;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewStatus extends Activity {
    private Button searchButton;
    EditText searchValueEdit;
    Spinner searchTypeSpinner;
    AQuery requestManager;
    /**
     * A raw list created empty in onCreate; cases is typed to CaseDetails and is not created in
     * this class.
     */
    ArrayList caseList;
    ArrayList<CaseDetails> cases;
    ListView inspectionList;
    SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_inspection);

        searchButton=(Button)findViewById(R.id.btn_search);
        searchValueEdit=(EditText)findViewById(R.id.et_value);
        searchTypeSpinner = (Spinner) findViewById(R.id.type);
        // Configure the action bar
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8C2680BF")));
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setHomeButtonEnabled(false);
        inspectionList = (ListView) findViewById(R.id.inspection_list1);

        // Opened in private mode each time the activity is created.
        preferences = getSharedPreferences("com.jalnotor.secureauto.config.sp",MODE_PRIVATE);
        requestManager=new AQuery(ViewStatus.this);
        caseList = new ArrayList();

        searchButton.setOnClickListener(new ViewStatusSearchClickListener(ViewStatus.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // Home navigates up with NavUtils to the parent activity declared for this one.
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Every string argument is trimmed, so none may be null; a null throws NullPointerException,
     * which the JSONException catch does not handle.
     */
    final void searchCases(String loginType,String seacrchno,String id, String phone, String searchin, int isView){

        final ProgressDialog progress = new ProgressDialog(ViewStatus.this);
        progress.setCancelable(false);
        progress.setMessage("Please Wait...");
        JSONObject inData = null;
        try {
            inData = new JSONObject();
            // Key names and their case, such as Logintype and seacrchno, are sent exactly as
            // written.
            inData.put("Logintype", loginType.trim());
            inData.put("seacrchno", seacrchno.trim());
            inData.put("id", id.trim());
            inData.put("phone", phone.trim());
            inData.put("searchin", searchin.trim());
            // isView is stored as a JSON number, not a string, for example 1 rather than "1".
            inData.put("IsView", isView);

            (requestManager.progress(progress))
                    .post("http://203.0.113.10:81/ServiceApi.svc/getCaseList",
                            inData, JSONObject.class,
                            new ViewStatusListCallback(ViewStatus.this));
        }catch(JSONException ex){
            // The post sits inside the try, so a JSONException while building the query means no
            // request is sent.
            ex.printStackTrace();
        }
    }



}
