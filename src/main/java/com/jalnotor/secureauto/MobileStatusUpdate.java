/*
 * Form for updating an inspection's mobile status, keyed by the FNOL_ID intent extra. onCreate
 * binds the views, disables the payment options and fills the date field with the current time.
 * When a network is available it also fires four independent POSTs for the status details, cancel
 * reasons, vehicle manufacturers and vehicle variants, and their callbacks receive each answer.
 * Manufacturer choices go to ManufacturerSelectListener, and loadVehicleModels fetches the models
 * for one manufacturer id. submitStatusUpdate collects the form into a JSON object nested under
 * "data" and posts it to the save endpoint; it relies on the id, caller, location and payment
 * fields having been set before it runs.
 */
package com.jalnotor.secureauto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.jalnotor.secureauto.dialog.MessageDialog;
import com.jalnotor.secureauto.dialog.NetworkChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileStatusUpdate extends Activity {


  private Button statusUpdateButton;
  ArrayList<HashMap<String, String>> variants;

  Spinner vehicleCategorySpinner;
  Spinner modeSpinner;
  Spinner manufacturerSpinner;
  Spinner variantSpinner;
  Spinner modelSpinner;
  Spinner statusSpinner;
  Spinner cancelReasonSpinner;

  ArrayAdapter listAdapter;
  ArrayList<HashMap<String, String>> cancelReasons;
  ArrayList<HashMap<String, String>> manufacturers;
  ArrayList<HashMap<String, String>> models;
  /**
   * Single empty entry backing listAdapter.
   */
  String[] placeholderItems = {""};
  MessageDialog lookupHelper;
  /**
   * Each request has its own AQuery client and progress dialog; vehicleClient serves both the
   * manufacturer and the model requests.
   */
  AQuery statusClient;
  AQuery reasonClient;
  private AQuery vehicleClient;
  private AQuery variantClient;
  private AQuery saveClient;
  /**
   * Parsed with Integer.parseInt on submit, so it must hold a decimal integer by then; a
   * NumberFormatException is not caught there.
   */
  String manufacturerId;
  String vehicleManufacturerId;
  String vehicleModelId;
  /**
   * Like surveyLocation and paymentOption, this is trimmed on submit, so it must be non-null
   * before submitStatusUpdate runs.
   */
  String callerMobile;
  String surveyLocation;
  String paymentOption;
  String vehicleVariantId;
  String vehicleType;

  RadioGroup paymentGroup;
  RadioButton cashRadio;
  RadioButton billingRadio;
  RadioButton chequeRadio;

  //widgets
  EditText refNoField;
  EditText customerNameField;
  EditText customerAddressField;
  EditText vehicleNoField;
  EditText engineNoField;
  EditText chassisNoField;
  EditText inspectionAddressField;
  EditText totalDistanceField;
  EditText dateField;
  private EditText reasonCodeField;
  EditText remarksField;
  EditText amountField;

  /**
   * loads the reasons for cancellation
   */
  private void loadBindReasons() {
    ProgressDialog loadDialog = new ProgressDialog(this);
    loadDialog.setCancelable(false);
    loadDialog.setMessage("Please Wait...");
    JSONObject input = new JSONObject();
    try {
      // putOpt skips a null value, so without a FNOL_ID extra the body is an empty object.
      input.putOpt("TransactionID", getIntent().getStringExtra("FNOL_ID"));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // The dialog is shown while the request runs; ReasonsLoadCallback handles the reply.
    reasonClient.progress(loadDialog)
        .post("http://203.0.113.10:81/ServiceApi.svc/bindReason", input, JSONObject.class,
            new ReasonsLoadCallback(this));
  }

  /**
   * Reads every form field, so each spinner must have a selection and the FNOL_ID extra must
   * exist; a null there throws instead of being caught as a JSONException. A JSONException stops
   * the filling, but the partial object is still posted.
   */
  final void submitStatusUpdate() {

    ProgressDialog loadDialogUpdate = new ProgressDialog(this);
    loadDialogUpdate.setCancelable(false);
    loadDialogUpdate.setMessage("Please Wait...");

    JSONObject data = new JSONObject();
    JSONObject updateStatus = new JSONObject();
    try {
      // Each key is accumulated once into a fresh object, so each ends up holding a single value,
      // just as put would give.
      data.accumulate("InsuredName", customerNameField.getText().toString());
      data.accumulate("RefNo", refNoField.getText().toString());
      data.accumulate("VehicleRegNo", vehicleNoField.getText().toString());
      data.accumulate("EngineNo", engineNoField.getText().toString());
      data.accumulate("ChaisesNo", chassisNoField.getText().toString().trim());
      data.accumulate("SurveyLocation", surveyLocation.trim());
      data.accumulate("ExtraKM", totalDistanceField.getText().toString().trim());
      data.accumulate("InsDateTime", dateField.getText().toString().trim());
      data.accumulate("Status", statusSpinner.getSelectedItem().toString());
      data.accumulate("Reason", reasonCodeField.getText().toString().trim());
      data.accumulate("ReasonName", cancelReasonSpinner.getSelectedItem().toString().trim());
      data.accumulate("Remarks", remarksField.getText().toString());
      data.accumulate("VehType", this.vehicleCategorySpinner.getSelectedItem().toString().trim());
      // Sent as a number, unlike the other fields.
      data.accumulate("ManufacturerID", Integer.parseInt(this.manufacturerId));
      data.accumulate("Mode", this.modeSpinner.getSelectedItem().toString().trim());
      // variantSpinner holds the spn_vehicle_model view and modelSpinner the spn_vehicle_varient
      // view, so Model and VariantName each read the view named like their key.
      data.accumulate("Model", this.variantSpinner.getSelectedItem().toString().trim());
      data.accumulate("Amount", amountField.getText().toString().trim());
      data.accumulate("FNOLId", getIntent().getStringExtra("FNOL_ID").trim());
      data.accumulate("CallerMobile", callerMobile.trim());
      data.accumulate("ManufacturerName", manufacturerSpinner.getSelectedItem().toString().trim());
      data.accumulate("VariantName", modelSpinner.getSelectedItem().toString().trim());
      data.accumulate("InsuredAddress", customerAddressField.getText().toString().trim());
      data.accumulate("PaymentOption", paymentOption.trim());
      // The server receives the fields wrapped as {"data": {...}}, and StatusUpdateCallback is
      // also handed this wrapper.
      updateStatus.put("data", data);
    } catch (JSONException ex) {
      ex.printStackTrace();
    }
    // Update the status and return with a call back
    saveClient.progress(loadDialogUpdate)
        .post("http://203.0.113.10:81/ServiceApi.svc/SaveMobileUploadStatus", updateStatus, JSONObject.class,
            new StatusUpdateCallback(this, updateStatus));
  }

  /**
   * Posts an empty body and asks for the full manufacturer list.
   */
  public void loadVehicleManufacturers() {
    ProgressDialog loadDialogVehicle = new ProgressDialog(this);
    loadDialogVehicle.setCancelable(false);
    loadDialogVehicle.setMessage("Please Wait...");
    JSONObject vehicleInput = new JSONObject();
    vehicleClient.progress(loadDialogVehicle)
        .post("http://203.0.113.10:81/ServiceApi.svc/bindVehicleManufacturer", vehicleInput, JSONObject.class,
            new ManufacturerLoadCallback(this));
  }

  /**
   * Sends {"FNOLID": id}; JSONObject.put with a null value removes the key, so a missing id sends
   * an empty object. The post sits inside the try, so no request goes out if building the body
   * fails.
   */
  public void loadMobileStatus(String fnolId) {

    final ProgressDialog loadDialog = new ProgressDialog(this);
    loadDialog.setCancelable(false);
    loadDialog.setMessage("Please Wait...");
    JSONObject input = new JSONObject();
    try {
      input.put("FNOLID", fnolId);
      Log.d("INPUT", input.toString());
      statusClient.progress(loadDialog)
          .post("http://203.0.113.10:81/ServiceApi.svc/GetMobileStatusUpdate", input, JSONObject.class,
              new StatusDetailsCallback(this));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Posts an empty body; the variant list is not filtered by manufacturer here.
   */
  public void loadVehicleVariants() {
    ProgressDialog loadDialogVehicleVariant = new ProgressDialog(this);
    loadDialogVehicleVariant.setCancelable(false);
    loadDialogVehicleVariant.setMessage("Please Wait...");
    JSONObject vehicleVariantInput = new JSONObject();
    variantClient.progress(loadDialogVehicleVariant)
        .post("http://203.0.113.10:81/ServiceApi.svc/bindVehicleVariant", vehicleVariantInput, JSONObject.class,
            new VariantLoadCallback(this));
  }

  /**
   * Asks for the models of one manufacturer; the id is trimmed, so it must be non-null.
   * ModelLoadCallback handles the reply.
   */
  public void loadVehicleModels(String manufacturerId) {
    final ProgressDialog loadDialogVehicle = new ProgressDialog(this);
    loadDialogVehicle.setCancelable(false);
    loadDialogVehicle.setMessage("Please Wait...");
    JSONObject vehicleInput = new JSONObject();
    try {
      vehicleInput.putOpt("VehicleManufacturerID", manufacturerId.trim());
    } catch (JSONException ex) {
      ex.printStackTrace();
    }
    // loading model details with callback
    vehicleClient.progress(loadDialogVehicle)
        .post("http://203.0.113.10:81/ServiceApi.svc/bindVehicleModel", vehicleInput, JSONObject.class,
            new ModelLoadCallback(this));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.details);
    paymentGroup = (RadioGroup) findViewById(R.id.group);

    cashRadio = (RadioButton) findViewById(R.id.cash_radio);
    billingRadio = (RadioButton) findViewById(R.id.billing_radio);
    chequeRadio = (RadioButton) findViewById(R.id.cheque_radio);
    statusUpdateButton = (Button) findViewById(R.id.btn_mobile_status_update);


    // Every child of the payment group starts disabled, whether or not it is one of the three
    // radio buttons.
    for (int i = 0; i < paymentGroup.getChildCount(); ++i) {
      paymentGroup.getChildAt(i).setEnabled(false);
    }

    listAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, placeholderItems);
    statusClient = new AQuery(this);
    reasonClient = new AQuery(this);
    vehicleClient = new AQuery(this);
    variantClient = new AQuery(this);
    saveClient = new AQuery(this);
    lookupHelper = new MessageDialog();
    modeSpinner = (Spinner) findViewById(R.id.spn_mode);
    vehicleCategorySpinner = (Spinner) findViewById(R.id.spn_vehicle_catg);
    manufacturerSpinner = (Spinner) findViewById(R.id.spn_vehicle_manufacturer);
    variantSpinner = (Spinner) findViewById(R.id.spn_vehicle_model);
    modelSpinner = (Spinner) findViewById(R.id.spn_vehicle_varient);
    statusSpinner = (Spinner) findViewById(R.id.spn_status);
    cancelReasonSpinner = (Spinner) findViewById(R.id.spn_cancel_reason);

    refNoField = (EditText) findViewById(R.id.et_ref_no);
    customerNameField = (EditText) findViewById(R.id.et_custname);
    customerAddressField = (EditText) findViewById(R.id.et_cust_add);
    vehicleNoField = (EditText) findViewById(R.id.et_vehicle_no);
    engineNoField = (EditText) findViewById(R.id.et_engine_no);
    chassisNoField = (EditText) findViewById(R.id.et_chassis_no);
    inspectionAddressField = (EditText) findViewById(R.id.et_insp_add);
    totalDistanceField = (EditText) findViewById(R.id.et_total_distance);
    dateField = (EditText) findViewById(R.id.et_date);

    SimpleDateFormat sdf = new SimpleDateFormat("dd/mm/yyyy hh:mm");
    Calendar cal = Calendar.getInstance();
    // Calendar.MONTH counts from zero, so January is 0 and becomes 1.
    int month = cal.get(Calendar.MONTH) + 1;
    int day = cal.get(Calendar.DAY_OF_MONTH);
    int min = cal.get(Calendar.MINUTE);
    // HOUR_OF_DAY runs from 0 to 23, giving a 24-hour clock.
    int hour = cal.get(Calendar.HOUR_OF_DAY);
    String currentMin = "" + min;
    String currentDay = "" + day;
    String currentMonth = "" + month;
    String currentHour = "" + hour;
    // Each part below 10 is zero-padded: month 3, day 5, hour 9 and minute 7 give 03/05/, then the
    // year, then 09:07.
    if (month < 10) {
      currentMonth = "0" + month;
    }

    if (day < 10) {
      currentDay = "0" + day;
    }

    if (min < 10) {
      currentMin = "0" + min;
    }
    if (hour < 10) {
      currentHour = "0" + hour;
    }

    // The text is month first, in MM/dd/yyyy HH:mm order.
    String date1 =
        currentMonth + "/" + currentDay + "/" + cal.get(Calendar.YEAR) + " " +
            currentHour + ":" + currentMin;
    dateField.setText(date1);

    reasonCodeField = (EditText) findViewById(R.id.et_rsn_code);
    remarksField = (EditText) findViewById(R.id.et_remarks);
    amountField = (EditText) findViewById(R.id.et_amount);

    // network status, checked before the API calls
    int runStatus = NetworkChecker.getConnectivityStatus(this);
    // A status of 0 is treated as no network: only a toast is shown and none of the four lookups
    // runs, but the listeners below are still attached.
    if (runStatus == 0) {
      Toast.makeText(statusClient.getContext(), "Error:Network Unavailable!!", Toast.LENGTH_LONG).show();
    } else {
      // The four requests run asynchronously, so their callbacks may arrive in any order.
      loadMobileStatus(getIntent().getStringExtra("FNOL_ID"));
      loadBindReasons();
      loadVehicleManufacturers();
      loadVehicleVariants();
    }

    manufacturerSpinner.setOnItemSelectedListener(new ManufacturerSelectListener(this));
    statusUpdateButton.setOnClickListener(new SubmitValidationListener(this));
  }
}
