/*
 * Tests the new inspection form: its spinners fill from the service, Save checks the fields one at
 * a time and alerts the first that is missing or invalid, and a full save posts the picked rows
 * and adds the case to the surveyor's work list. FIELDS fills the form one step per row, so the
 * same table drives both tests.
 */
package com.jalnotor.secureauto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class NewInspectionTest extends AppTest {

	/** Field, value typed, then the message Save shows. */
	static final Object[][] FIELDS = {
			{R.id.r_date, "05/05/2024 10:00", "Requester Name is Missing"},
			{R.id.r_name, "Amit Verma", "Requester Code/R.No is Missing"},
			{R.id.r_code, "R-17", "Requester Contact No is not valid"},
			{R.id.r_contact_no, "98200123", "Requester Contact No is not valid"},
			{R.id.r_contact_no, "9820012345", "Customer name is Missing"},
			{R.id.c_name, "Suresh Nair", "Customer Address is Missing"},
			{R.id.c_address, "7 MG Road, Nagpur", "Customer Contact No is Missing"},
			{R.id.c_contact_no, "9890011007", "Customer Email is not valid"},
			{R.id.c_email, "suresh@", "Customer Email is not valid"},
			{R.id.c_email, "suresh@example.com", "Vehicle No is not valid"},
			{R.id.v_number, "31MH4444", "Vehicle No is not valid"},
			{R.id.v_number, "MH31NP4444", "Inspection Address is Missing"},
			{R.id.inspection_address, "MG Road depot", "Remarks is Missing"},
			{R.id.remarks, "New policy", "Please Select Atleast Pre-inspection Or Valuation!"}};

	static NewInspectionActivity open(HomeActivity home) {
		click(home, R.id.new_inspection);
		NewInspectionActivity form = next(home);
		// Waits for the lists the service fills: branch and model must hold their first items,
		// branch office and variant at least an adapter.
		await(() -> first(form.companyBranchSpinner, "Andheri") && first(form.vehicleModelSpinner, "Ace")
				&& form.branchOfficeSpinner.getAdapter() != null && form.vehicleVariantSpinner.getAdapter() != null);
		return form;
	}

	static List<Object> items(Spinner spinner) {
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			items.add(spinner.getAdapter().getItem(i));
		}
		return items;
	}

	/**
	 * False while the adapter is unset, so await keeps polling instead of failing.
	 */
	static boolean first(Spinner spinner, String item) {
		return spinner.getAdapter() != null && item.equals(spinner.getAdapter().getItem(0));
	}

	static void pick(Spinner spinner, int position) {
		spinner.setSelection(position);
		// Running the main looper lets the selection's posted callback run before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithItsListsAndSaveChecksEachFieldInTurn() {
		NewInspectionActivity form = open(signIn("surveyor1", "survey@1"));
		assertEquals(List.of("National Assurance", "Oriental General"), items(form.insurerSpinner));
		assertEquals(List.of("Mumbai Division", "Pune Division"), items(form.companyDivisionSpinner));
		assertEquals(List.of("Pune Regional Office", "Nagpur Regional Office"), items(form.branchOfficeSpinner));
		assertEquals(List.of("Tata Motors", "Maruti Suzuki", "Hero MotoCorp", "Honda"),
				items(form.vehicleManufacturerSpinner));
		assertEquals(List.of("", "Petrol", "Diesel", "CNG"), items(form.vehicleVariantSpinner));
		type(form, R.id.c_name, "Suresh Nair");
		// Reset empties a field that was typed into.
		click(form, R.id.reset);
		assertEquals("", ((EditText) form.findViewById(R.id.c_name)).getText().toString());
		click(form, R.id.save);
		// With every field empty the date is reported first; each FIELDS row then sets one field
		// and the next save names the next problem, e.g. contact 98200123 (8 digits) is still
		// rejected while 9820012345 passes.
		assertEquals("Requester Date is Missing", alert());
		for (Object[] field : FIELDS) {
			type(form, (int) field[0], (String) field[1]);
			click(form, R.id.save);
			assertEquals(field[2], alert());
		}
		((CheckBox) form.findViewById(R.id.valuation)).setChecked(true);
		click(form, R.id.save);
		// Once the valuation box is ticked the variant comes next: its spinner still shows its
		// first item, the empty string.
		assertEquals("Variant is Missing", alert());
	}

	@Test
	public void savePostsThePickedRowsAndTheCaseJoinsTheSurveyorsList() throws Exception {
		HomeActivity home = signIn("surveyor1", "survey@1");
		NewInspectionActivity form = open(home);
		pick(form.insurerSpinner, 1);
		// Insurer row 1 brings a new branch list, with Sitabuldi first.
		await(() -> first(form.companyBranchSpinner, "Sitabuldi"));
		pick(form.branchOfficeSpinner, 1);
		pick(form.vehicleCategorySpinner, 1);
		pick(form.vehicleManufacturerSpinner, 3);
		await(() -> first(form.vehicleModelSpinner, "Activa"));
		pick(form.vehicleModelSpinner, 1);
		pick(form.vehicleVariantSpinner, 3);
		for (Object[] field : FIELDS) {
			type(form, (int) field[0], (String) field[1]);
		}
		((CheckBox) form.findViewById(R.id.valuation)).setChecked(true);
		click(form, R.id.save);
		await(form::isFinishing);
		assertEquals("New Inspection's Reference Id:1007", toast());
		JSONObject saved = service.caseById("1007");
		String[] keys = {"Companyid", "DivisionID", "DivisionBranchid", "BranchID", "VehicleType",
				"FSVehicleManufacturerId", "FSVehicleModelId", "Variant", "CustomerName", "SurveyorId"};
		// Picks map to ids: vehicle category 1 saves 2-WHEELER, manufacturer 3 (Honda) saves 4,
		// variant 3 (CNG) saves 3; SurveyorId 101 is the value sign-in stored under search.
		String[] values = {"2", "20", "200", "12", "2-WHEELER", "4", "7", "3", "Suresh Nair", "101"};
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i], values[i], saved.getString(keys[i]));
		}
		MainActivity cases = CaseListTest.openCases(home);
		// The new case 1007 shows as the third row of the work list.
		assertEquals(3, cases.caseListView.getAdapter().getCount());
		assertEquals("SA-1007", CaseListTest.cell(cases.caseListView, 2, R.id.et_refno));
	}
}
