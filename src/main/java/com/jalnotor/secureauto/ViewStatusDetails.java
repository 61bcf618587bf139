/*
 * Shows one case's status. onCreate reads a CaseDetails parcel from the launching intent, fills
 * the reference, company and vehicle number fields from it at once, and then requests the case
 * from the server by its FNOL id. The reply goes to ViewStatusDetailsCallback and the download
 * button to ViewStatusDetailsReportClickListener, each given this activity.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.androidquery.AQuery;
import com.jalnotor.secureauto.data.model.CaseDetails;
import com.jalnotor.secureauto.dialog.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewStatusDetails extends Activity {

    private Button downloadReportButton;

    private EditText companyNameEdit;
    private EditText vehicleNoEdit;
    EditText requestDateEdit;
    private EditText refNoEdit;
    EditText statusCodeEdit;
    EditText reportUploadEdit;
    EditText photoUploadEdit;

    /**
     * Starts as an empty string rather than null.
     */
    String reportLink = "";
    MessageDialog helper;
    CaseDetails caseDetails;

    AQuery requestManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8C2680BF")));

        setContentView(R.layout.view_status_details);

        helper = new MessageDialog();
        requestManager = new AQuery(ViewStatusDetails.this);

        downloadReportButton = (Button) findViewById(R.id.btn_download_report);
        companyNameEdit = (EditText) findViewById(R.id.et_companyname);
        vehicleNoEdit = (EditText) findViewById(R.id.et_vehicle_no);
        requestDateEdit = (EditText) findViewById(R.id.et_rq_date);
        statusCodeEdit = (EditText) findViewById(R.id.et_status_code);
        reportUploadEdit = (EditText) findViewById(R.id.et_report_upload);
        photoUploadEdit = (EditText) findViewById(R.id.et_photo_upload);
        refNoEdit = (EditText) findViewById(R.id.et_ref_no);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The intent must carry a CaseDetails parcel under this key; with no extras at all, bundle
        // is null and this line throws.
        caseDetails = bundle.getParcelable("CaseDetails");
        refNoEdit.setText(caseDetails.refNo);
        companyNameEdit.setText(caseDetails.companyName);
        vehicleNoEdit.setText(caseDetails.vehicleNo);

        // The three fields above are shown straight from the parcel; a server request for the case
        // by fnolId follows.
        loadCaseDetails(caseDetails.fnolId);

        downloadReportButton.setOnClickListener(new ViewStatusDetailsReportClickListener(ViewStatusDetails.this));
    }

    private void loadCaseDetails(String fnolId){

        final ProgressDialog progress = new ProgressDialog(ViewStatusDetails.this);
        // Non-cancelable, so the screen stays blocked until AQuery closes the dialog after the
        // reply.
        progress.setCancelable(false);
        progress.setMessage("Please Wait...");
        JSONObject inData = null;
        try {
            inData = new JSONObject();
            // The key here is FNOLID in capitals, while the update requests in this package send
            // FNOLId.
            inData.put("FNOLID", fnolId);

            android.util.Log.d("INPUT", inData.toString());

            (requestManager.progress(progress)).post("http://203.0.113.10:81/ServiceApi.svc/GetCaseDetailsToView",
                    inData, JSONObject.class, new ViewStatusDetailsCallback(ViewStatusDetails.this));


        }catch(JSONException ex){
            ex.printStackTrace();
        }

    }
}
