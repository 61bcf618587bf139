/*
 * Builds the new-inspection entry form. onCreate binds the views, creates the AQuery request
 * objects, fills the date field with the current day and 24-hour time, and, when the connectivity
 * check reports a network, starts four requests for insurers, vehicle manufacturers, vehicle
 * variants and branches, keyed by the user type and id kept in preferences. Each loader builds a
 * small JSON body and posts it with a non-cancelable progress dialog, passing the reply to a
 * response handler that receives this activity. loadDivisions, loadBranches and loadVehicleModels
 * narrow a list by parent ids given by their callers. The two validators check an email address
 * and a registration number by pattern.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import com.androidquery.AQuery;
import com.jalnotor.secureauto.dialog.MessageDialog;
import com.jalnotor.secureauto.dialog.NetworkChecker;

public class NewInspectionActivity extends Activity {

    /**
     * The manufacturer, insurer and division spinners get selection listeners at the end of
     * onCreate.
     */
    Spinner insurerSpinner, companyDivisionSpinner, branchOfficeSpinner, companyBranchSpinner, vehicleCategorySpinner,vehicleManufacturerSpinner,vehicleVariantSpinner,vehicleModelSpinner;
    /**
     * One AQuery per request kind, each built in onCreate with this activity as context, so no
     * loader may be called before onCreate has set them.
     */
    AQuery companyRequest,manufacturerRequest,variantRequest, branchRequest,modelRequest,divisionRequest,caseRequest;
    ArrayList<HashMap<String, String>> insurerList,branchOfficeList,divisionList,branchList,vehicleManufacturerList,vehicleModelList,vehicleVariantList;
    Button saveButton,resetButton;
    /**
     * Static, so one field is shared by every instance of this activity and holds the view of
     * whichever instance ran onCreate last.
     */
    static EditText dateEdit;
    EditText requesterNameEdit,requesterCodeEdit,requesterContactEdit,customerNameEdit,customerAddressEdit,customerContactEdit,customerEmailEdit,vehicleNumberEdit,
            inspectionAddressEdit,remarksEdit;
    CheckBox  preInspectionCheck,valuationCheck;
    /**
     * None of these is assigned within this class. Only the handlers and listeners that receive
     * this activity can set them.
     */
    String insurerId,divisionId,preInspectionFlag,valuationFlag,branchOfficeText,branchOfficeId,
            vehicleCategoryText,variantId,modelId,branchId,vehicleManufacturerId;
    ArrayAdapter spinnerAdapter;
    String[] spinnerItems = {""};
    /**
     * Opened in onCreate on the app's private config preferences, from which user_type and search
     * are read as the caller's type and id.
     */
    SharedPreferences prefs;
    MessageDialog inspectionData;

    /**
     * Posts UserType and userID to bindCompany, and the reply goes to InsurerLoadCallback. putOpt
     * leaves a key out when its value is null, so a null argument gives a smaller body rather than
     * an exception.
     */
    public void loadCompanies(String userType, String userId) {
        final ProgressDialog dialog = new ProgressDialog(this);
        // Non-cancelable, so the back key cannot close the dialog while the request is pending.
        // AQuery shows it for the request and dismisses it when the reply arrives.
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait...");
        JSONObject inputObject = new JSONObject();

        try {
            inputObject.putOpt("UserType", userType);
            inputObject.putOpt("userID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        companyRequest.progress(dialog).post("http://203.0.113.10:81/ServiceApi.svc/bindCompany", inputObject, JSONObject.class,
                new InsurerLoadCallback(this));
    }

    /**
     * insurerId must be non-null because it is trimmed, so an id such as " 12 " is sent as "12".
     * The post goes through companyRequest to bindDivision.
     */
    public void loadDivisions(String insurerId) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait...");
        JSONObject inputObject = new JSONObject();

        try {
            inputObject.putOpt("CompanyId", insurerId.trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        companyRequest.progress(dialog).post("http://203.0.113.10:81/ServiceApi.svc/bindDivision", inputObject, JSONObject.class,
                new DivisionResponseHandler(this));
    }
    /**
     * Both ids are trimmed and so must be non-null. Together they pick the branches of one
     * division of one company.
     */
    public void loadBranches(String companyId, String divisionId) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait...");
        JSONObject inputObject = new JSONObject();

        try {
            inputObject.putOpt("CompanyId", companyId.trim());
            inputObject.putOpt("DivisionID", divisionId.trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        companyRequest.progress(dialog).post("http://203.0.113.10:81/ServiceApi.svc/bindBranch", inputObject, JSONObject.class,
                new BranchResponseHandler(this));
    }
    /**
     * Lists the models of one manufacturer, reusing the manufacturer AQuery. The trimmed id is
     * sent as VehicleManufacturerID.
     */
    public void loadVehicleModels(String vehicleManufacturerId){
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait...");
        JSONObject inputObject = new JSONObject();

        try {
            inputObject.putOpt("VehicleManufacturerID", vehicleManufacturerId.trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        manufacturerRequest.progress(dialog).post("http://203.0.113.10:81/ServiceApi.svc/bindVehicleModel", inputObject, JSONObject.class,
                new ModelResponseHandler(this));
    }
    /**
     * Sends the same body as loadCompanies, but to bindBranchForMobile through branchRequest.
     */
    public void loadBranchesForMobile(String userType, String userId) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait...");
        JSONObject inputObject = new JSONObject();

        try {
            inputObject.putOpt("UserType", userType);
            inputObject.putOpt("userID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        branchRequest.progress(dialog).post("http://203.0.113.10:81/ServiceApi.svc/bindBranchForMobile", inputObject, JSONObject.class,
                new BranchLoadCallback(this));

        // The save and reset listeners are attached only here. When onCreate finds no network,
        // this method is not called, and the two buttons get no listeners from this class.
        resetButton.setOnClickListener(new ClearFieldsListener(this));

        saveButton.setOnClickListener(new SaveInspectionClickListener(this));
    }
    public boolean isValidEmail(String email){
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN =
                "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }
    /**
     * Requires two letters, then digits, letters and digits in that order, each group possibly
     * empty. MH12AB1234 passes, as does MH alone, while 1AB fails at the start and MH12AB12C fails
     * on the letter after the last digits. A null name throws.
     */
    public boolean isValidRegistrationNo(final String name){

        final String REGISTRATION_NO_PATTERN = "^[A-Za-z]{2}[0-9]*[A-Za-z]*[0-9]*$";
        return  name.matches(REGISTRATION_NO_PATTERN);

    }
    /**
     * Sends an empty JSON object, so the manufacturer list is requested with no filter.
     */
    public void loadVehicleManufacturers() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait...");

        JSONObject inputObject = new JSONObject();

        manufacturerRequest.progress(dialog).post("http://203.0.113.10:81/ServiceApi.svc/bindVehicleManufacturer", inputObject, JSONObject.class,
                new ManufacturerResponseHandler(this));
    }
    /**
     * Also sends an empty body, so the variant list is requested unfiltered.
     */
    public void loadVehicleVariants() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait...");
        JSONObject inputObject = new JSONObject();
        variantRequest.progress(dialog).post("http://203.0.113.10:81/ServiceApi.svc/bindVehicleVariant", inputObject, JSONObject.class,
                new VariantResponseHandler(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newinspection);
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, spinnerItems);

        insurerSpinner=(Spinner)findViewById(R.id.spn_cmpny_name);
        companyDivisionSpinner=(Spinner)findViewById(R.id.spn_cmpny_divison);
        branchOfficeSpinner=(Spinner)findViewById(R.id.spn_branch_ofce);
        companyBranchSpinner=(Spinner)findViewById(R.id.spn_cmpny_branch);
        vehicleCategorySpinner=(Spinner)findViewById(R.id.spn_vehcl_catgry);
        vehicleManufacturerSpinner=(Spinner)findViewById(R.id.spn_vhicle_manufacturer);
        vehicleVariantSpinner=(Spinner)findViewById(R.id.spn_vhicle_model);
        vehicleModelSpinner=(Spinner)findViewById(R.id.spn_vhicle_varient);
        saveButton=(Button)findViewById(R.id.save);
        resetButton=(Button)findViewById(R.id.reset);
        dateEdit=(EditText)findViewById(R.id.r_date);
        requesterNameEdit=(EditText)findViewById(R.id.r_name);
        requesterCodeEdit=(EditText)findViewById(R.id.r_code);
        requesterContactEdit=(EditText)findViewById(R.id.r_contact_no);
        customerNameEdit=(EditText)findViewById(R.id.c_name);
        customerAddressEdit=(EditText)findViewById(R.id.c_address);
        customerContactEdit=(EditText)findViewById(R.id.c_contact_no);
        customerEmailEdit=(EditText)findViewById(R.id.c_email);
        vehicleNumberEdit=(EditText)findViewById(R.id.v_number);
        inspectionAddressEdit=(EditText)findViewById(R.id.inspection_address);
        remarksEdit=(EditText)findViewById(R.id.remarks);

        // Every AQuery is created here, before any loader runs, since each loader dereferences its
        // instance.
        companyRequest=new AQuery(this);
        manufacturerRequest=new AQuery(this);
        variantRequest=new AQuery(this);
        branchRequest=new AQuery(this);
        modelRequest=new AQuery(this);
        divisionRequest=new AQuery(this);
        caseRequest=new AQuery(this);
        inspectionData=new MessageDialog();

        preInspectionCheck=(CheckBox)findViewById(R.id.pre_inspection);
        valuationCheck=(CheckBox)findViewById(R.id.valuation);

        prefs = getSharedPreferences("com.jalnotor.secureauto.config.sp",
                MODE_PRIVATE);

        // The colour is ARGB: alpha 8C over 2680BF, so the action bar is partly transparent.
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8C2680BF")));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        SimpleDateFormat s=new SimpleDateFormat("dd/mm/yyyy hh:mm");
        Calendar cr = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to give the month number people use.
        int month=cr.get(Calendar.MONTH)+1;
        int date=cr.get(Calendar.DATE);
        int minute=cr.get(Calendar.MINUTE);
        // HOUR_OF_DAY runs 0 to 23, so the field shows a 24-hour clock.
        int hour=cr.get(Calendar.HOUR_OF_DAY);

        String minuteStr=""+minute;
        String hourStr=""+hour;
        String moStr=""+month;
        String daStr=""+date;
        // Pads each part to two digits. Day 5, month index 2, hour 9 and minute 7 become 05, 03,
        // 09 and 07.
        if(month<10){
            moStr="0"+moStr;
        }
        if(date<10){
            daStr="0"+daStr;
        }
        if(minute<10){

            minuteStr="0"+minuteStr;

        }
        if(hour<10){

            hourStr="0"+hourStr;

        }


        // With the numbers above this gives 05/03/<year> 09:07.
        String entryDateTime=daStr+"/"+moStr+"/"+cr.get(Calendar.YEAR)+" "+hourStr+":"+minuteStr;
        dateEdit.setText(entryDateTime);



        // Any status other than 0 starts the four loads. On 0 only a toast is shown and no list is
        // requested.
        if(NetworkChecker.getConnectivityStatus(NewInspectionActivity.this)!=0){
            // Missing preference keys default to empty strings, so the requests still go out, with
            // empty values.
            loadCompanies(prefs.getString("user_type", ""), prefs.getString("search", ""));
            loadVehicleManufacturers();
            loadVehicleVariants();
            loadBranchesForMobile(prefs.getString("user_type", ""), prefs.getString("search", ""));
        }else{

            Toast.makeText(companyRequest.getContext(),"Error:Network Unavailable!!",Toast.LENGTH_LONG).show();
        }


        // The listeners are attached after the loads have started.
        vehicleManufacturerSpinner.setOnItemSelectedListener(new ManufacturerSelectedListener(this));
        insurerSpinner.setOnItemSelectedListener(new InsurerSelectedListener(this));

        companyDivisionSpinner.setOnItemSelectedListener(new DivisionSelectedListener(this));
    }
}
