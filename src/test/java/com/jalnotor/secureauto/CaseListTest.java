/*
 * Signs in as a surveyor, opens the case list from the home screen and checks what MainActivity
 * shows. The rows must come from the ServiceStub's data, search must require a value and then
 * narrow the list, and tapping a row must open that case's report. openCases waits until the list
 * has an adapter, because the cases arrive from the service after the screen is built.
 */
package com.jalnotor.secureauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class CaseListTest extends AppTest {

	static MainActivity openCases(HomeActivity home) {
		click(home, R.id.inspection_report);
		MainActivity main = next(home);
		await(() -> main.caseListView.getAdapter() != null);
		return main;
	}

	static String cell(ListView list, int row, int id) {
		// Inflates a fresh row view from the adapter and reads one TextView, so it works whether
		// or not the row is on screen.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void surveyorsOpenCasesLoadWithTheirFields() {
		ListView list = openCases(signIn("surveyor1", "survey@1")).caseListView;
		assertEquals(2, list.getAdapter().getCount());
		int[] ids = {R.id.et_refno, R.id.et_cmpny, R.id.et_cust_name, R.id.et_cust_no, R.id.et_insp_add,
				R.id.et_remark, R.id.et_vehicle_no, R.id.et_payment_mode};
		String[] first = {"SA-1001", "National Assurance", "Shree Transport", "9890011001",
				"Market Yard Gate 2, Pune", "Pre-inspection before renewal", "MH12AB1234", "Cash"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(first[i], cell(list, 0, ids[i]));
		}
		assertEquals("SA-1004", cell(list, 1, R.id.et_refno));
		assertEquals("Rahul Mehta", cell(list, 1, R.id.et_cust_name));
	}

	@Test
	public void searchByValueAndTypeNarrowsTheCases() {
		MainActivity main = openCases(signIn("surveyor1", "survey@1"));
		click(main, R.id.btn_search);
		// An empty value is rejected with an error on the input field itself.
		assertEquals("Please enter the value.", main.searchInput.getError().toString());
		ListAdapter before = main.caseListView.getAdapter();
		main.searchTypeSpinner.setSelection(1);
		// Search type 1 matching MH14GH8765 from "gh87" shows that the match ignores case and
		// accepts part of the plate.
		type(main, R.id.et_value, "gh87");
		click(main, R.id.btn_search);
		// The search installs a new adapter, so seeing a different instance means the answer has
		// arrived.
		await(() -> main.caseListView.getAdapter() != before);
		assertEquals(1, main.caseListView.getAdapter().getCount());
		assertEquals("MH14GH8765", cell(main.caseListView, 0, R.id.et_vehicle_no));
	}

	@Test
	public void rowOpensItsReportAndUpGoesHome() {
		MainActivity main = openCases(signIn("surveyor1", "survey@1"));
		main.caseListView.performItemClick(null, 1, 1);
		InspectionReportActivity report = next(main);
		// Row 1 is case SA-1004, whose report opens with id 1004.
		assertEquals("1004", report.caseId);
		// Up starts HomeActivity and finishes the case list.
		assertTrue(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertEquals(HomeActivity.class, next(main).getClass());
		assertTrue(main.isFinishing());
	}
}
