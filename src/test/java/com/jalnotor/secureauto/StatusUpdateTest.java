/*
 * Tests the inspection details form, MobileStatusUpdate, reached from the report screen: it fills
 * from the case, saves with changed vehicle rows, shows the service's error, and walks its
 * empty-field checks in order. The helpers wait on loaded lists and on the alert that follows the
 * progress dialog, and shown() compares all four vehicle rows as one string.
 */
package com.jalnotor.secureauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StatusUpdateTest extends AppTest {

	/** Taps Inspection details and waits until the form has loaded all its lists. */
	static MobileStatusUpdate form(InspectionReportActivity report) {
		MobileStatusUpdate form = InspectionReportTest.tap(report, R.id.InspectionDetails);
		// The form counts as ready once its model, variant and cancel reason spinners have
		// adapters and the reference number is filled.
		await(() -> form.modelSpinner.getAdapter() != null && form.variantSpinner.getAdapter() != null
				&& form.cancelReasonSpinner.getAdapter() != null && form.refNoField.length() > 0);
		return form;
	}

	static void fill(MobileStatusUpdate form) {
		type(form, R.id.et_total_distance, "12");
		type(form, R.id.et_remarks, "Checked");
		type(form, R.id.et_amount, "500");
	}

	static String shown(MobileStatusUpdate form) {
		return form.manufacturerSpinner.getSelectedItem() + "/" + form.modelSpinner.getSelectedItem() + "/"
				+ form.variantSpinner.getSelectedItem() + "/" + form.vehicleCategorySpinner.getSelectedItem();
	}

	/** The message the app shows once the service has answered (not its progress dialog). */
	static String answer() {
		// While the request runs the latest alert is the progress dialog, so it is skipped until
		// the answer replaces it.
		await(() -> alert() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return alert();
	}

	@Test
	public void formFillsFromTheCaseAndSavesItWithAnotherManufacturer() throws Exception {
		// surveyor1's row 0 is case 1001.
		InspectionReportActivity report = InspectionReportTest.report("surveyor1", "survey@1", 0);
		MobileStatusUpdate form = form(report);
		assertEquals("1001", form.getIntent().getStringExtra("FNOL_ID"));
		assertEquals("SA-1001", form.refNoField.getText().toString());
		assertEquals("Shree Transport", form.customerNameField.getText().toString());
		assertEquals("Market Yard Gate 2, Pune", form.inspectionAddressField.getText().toString());
		assertEquals("Tata Motors/Ace/Diesel/COMMERCIAL", shown(form));
		assertTrue(form.cashRadio.isChecked());
		// Manufacturer row 1 reloads the models with Swift first; model row 1 then gives Baleno in
		// the saved data.
		form.manufacturerSpinner.setSelection(1);
		await(() -> "Swift".equals(form.modelSpinner.getSelectedItem()));
		form.modelSpinner.setSelection(1);
		fill(form);
		click(form, R.id.btn_mobile_status_update);
		await(() -> form.isFinishing());
		assertEquals("Status Updated Successfully!", toast());
		JSONObject stored = service.caseById("1001");
		assertEquals("Completed", stored.getString("Status"));
		assertEquals("2", stored.getString("FSVehicleManufacturerId"));
		JSONObject data = stored.getJSONObject("SaveMobileUploadStatus");
		// Six stored fields joined with "/": Maruti Suzuki and Baleno from the picks, Diesel kept
		// from the case, then 12, Checked and 500 typed by fill().
		assertEquals("Maruti Suzuki/Baleno/Diesel/12/Checked/500", data.getString("ManufacturerName") + "/"
				+ data.getString("VariantName") + "/" + data.getString("Model") + "/" + data.getString("ExtraKM")
				+ "/" + data.getString("Remarks") + "/" + data.getString("Amount"));
		click(report, R.id.InspectionDetails);
		// A completed case alerts instead of opening the form again.
		assertEquals("Inspection status already updated as Completed", answer());
	}

	@Test
	public void anotherCaseFillsItsRowsAndTheServicesErrorIsShown() throws Exception {
		MobileStatusUpdate form = form(InspectionReportTest.report("surveyor2", "survey@2", 0));
		assertEquals("SA-1006", form.refNoField.getText().toString());
		assertEquals("Honda/Activa/Petrol/2-WHEELER", shown(form));
		assertTrue(form.billingRadio.isChecked());
		fill(form);
		// Renumbering the stored case leaves the service without FNOL id 1006, so the save gets an
		// error, shown as an alert while the form stays open.
		service.caseById("1006").put("FNOLid", "9006");
		click(form, R.id.btn_mobile_status_update);
		assertEquals("Unknown FNOL id: 1006", answer());
		assertFalse(form.isFinishing());
	}

	@Test
	public void eachEmptyFieldStopsTheSaveWithItsMessageInChainOrder() throws Exception {
		InspectionReportActivity report = InspectionReportTest.report("surveyor1", "survey@1", 1);
		MobileStatusUpdate form = form(report);
		assertEquals("Honda/City/Petrol/4-WHEELER", shown(form));
		Object[][] chain = {{R.id.et_ref_no, "R.No is Missing"}, {R.id.et_custname, "Customer Name is Missing"},
				{R.id.et_vehicle_no, "Vehicle Reg. No. is Missing"}, {R.id.et_engine_no, "Engine No. is Missing"},
				{R.id.et_chassis_no, "Chassis No. is Missing"}, {R.id.et_total_distance, "Distance is Missing"},
				{R.id.et_date, "Date is Missing"}, {R.id.et_remarks, "Please enter remark"},
				{R.id.et_amount, "Amount is missing"}, {R.id.et_cust_add, "Customer Address is missing"}};
		// All chain fields are blanked first, so each save stops at the first empty one; typing x
		// into it lets the next save reach the next message.
		for (Object[] step : chain) {
			type(form, (Integer) step[0], "");
		}
		for (Object[] step : chain) {
			click(form, R.id.btn_mobile_status_update);
			assertEquals(step[1], alert());
			type(form, (Integer) step[0], "x");
		}
		// The last two checks read case data rather than typed fields, so the case is changed on
		// the stub and the form reopened to reload it.
		service.caseById("1004").put("AvailableAt", "");
		MobileStatusUpdate noLocation = form(report);
		fill(noLocation);
		click(noLocation, R.id.btn_mobile_status_update);
		assertEquals("Survey Location is Missing", alert());
		service.caseById("1004").put("AvailableAt", "Pune").put("CallerMobile", "");
		MobileStatusUpdate noCaller = form(report);
		fill(noCaller);
		click(noCaller, R.id.btn_mobile_status_update);
		assertEquals("CallerMobile is missing", alert());
		// None of the blocked saves reached the service.
		assertFalse(service.caseById("1004").has("SaveMobileUploadStatus"));
	}
}
