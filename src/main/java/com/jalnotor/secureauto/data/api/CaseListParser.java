/*
 * Reads the "caselist" array of a JSON response into a list of CaseDetails, one per entry, copying
 * ten string fields from each entry. The top-level "ErrorCode" and "errorMessage" are copied into
 * every record as well, so a caller can read the error status from any element, but an empty array
 * yields no record and so no error data.
 */
package com.jalnotor.secureauto.data.api;

import android.util.Log;

import com.jalnotor.secureauto.data.model.CaseDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json Parser
 *
 */
public final class CaseListParser
{
    private static final String TAG = CaseListParser.class.getSimpleName();

    private CaseListParser() {
    }

    public static ArrayList parseCaseList(String json) {
        ArrayList arrayListCase = new ArrayList();
        try {
            JSONObject json_data = new JSONObject(json);
            JSONArray jArray = json_data.getJSONArray("caselist");
            int array_size = jArray.length();
            Log.d("SIZE", Integer.toString(array_size));

            for (int i = 0; i < array_size; i++) {
                JSONObject jObject = jArray.getJSONObject(i);

                CaseDetails case_details = new CaseDetails();

                case_details.companyName = jObject.getString("CompanyName");
                case_details.customerName = jObject.getString("CustomerName");
                case_details.customerNo = jObject.getString("CustomerNo");
                case_details.fnolId = jObject.getString("FNOLid");
                case_details.initialRemark = jObject.getString("InitialRemark");
                case_details.inspectionAddress = jObject.getString("InspectionAddress");
                // The JSON key is spelled "PeymentMode"; it must match the response exactly or
                // every entry fails.
                case_details.paymentMode = jObject.getString("PeymentMode");
                case_details.refNo = jObject.getString("RefNo");
                case_details.status = jObject.getString("Status");
                case_details.vehicleNo = jObject.getString("VehicleNo");
                // These two come from the outer object, not the entry, and are read again for each
                // entry; if either is absent, the first entry already throws and the list comes
                // back empty.
                case_details.errorCode = json_data.getString("ErrorCode");
                case_details.errorMessage = json_data.getString("errorMessage");

                arrayListCase.add(case_details);

            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException", e);
        }

        return arrayListCase;
    }
}
