/*
 * Tests the view status screen: each role searches by a type and value and gets its own cases, and
 * a row opens a details screen whose download button opens the report's URL or alerts that none is
 * prepared.
 */
package com.jalnotor.secureauto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import service.ServiceStub;

public class ViewStatusTest extends AppTest {

	static ViewStatus open(String user, String password) {
		HomeActivity home = signIn(user, password);
		click(home, R.id.view_stats);
		return next(home);
	}

	static List<String> find(ViewStatus status, int type, String value) {
		ListAdapter before = status.inspectionList.getAdapter();
		status.searchTypeSpinner.setSelection(type);
		type(status, R.id.et_value, value);
		click(status, R.id.btn_search);
		// A search swaps in a new adapter, so waiting for it to change means the answer has
		// arrived.
		await(() -> status.inspectionList.getAdapter() != before);
		List<String> refNos = new ArrayList<>();
		for (int i = 0; i < status.inspectionList.getAdapter().getCount(); i++) {
			refNos.add(CaseListTest.cell(status.inspectionList, i, R.id.et_refno));
		}
		return refNos;
	}

	static ViewStatusDetails details(ViewStatus status, int row) {
		status.inspectionList.performItemClick(null, row, row);
		ViewStatusDetails details = next(status);
		// Waits until the request date has text, taken as the details having loaded.
		await(() -> details.requestDateEdit.length() > 0);
		return details;
	}

	static List<String> shown(ViewStatusDetails details) {
		List<String> texts = new ArrayList<>();
		for (int id : new int[] {R.id.et_ref_no, R.id.et_rq_date, R.id.et_status_code, R.id.et_report_upload,
				R.id.et_photo_upload}) {
			texts.add(((EditText) details.findViewById(id)).getText().toString());
		}
		return texts;
	}

	@Test
	public void eachRoleFindsItsCases() {
		ViewStatus surveyor = open("surveyor1", "survey@1");
		click(surveyor, R.id.btn_search);
		assertEquals("Please enter the value.", surveyor.searchValueEdit.getError().toString());
		// Search results differ by role: the surveyor's type 1 search for MH gives four cases, the
		// insurer's type 2 search for priya one, the ro1 user's MH12 two.
		assertEquals(List.of("SA-1001", "SA-1003", "SA-1004", "SA-1005"), find(surveyor, 1, "MH"));
		assertEquals(List.of("SA-1003"), find(open("insurer1", "insure@1"), 2, "priya"));
		assertEquals(List.of("SA-1001", "SA-1005"), find(open("ro1", "office@1"), 1, "MH12"));
	}

	@Test
	public void rowOpensItsDetailsAndReport() throws Exception {
		ViewStatus status = open("surveyor1", "survey@1");
		assertEquals(List.of("SA-1001", "SA-1003", "SA-1004", "SA-1005"), find(status, 0, "SA-100"));
		ViewStatusDetails completed = details(status, 1);
		assertEquals(List.of("SA-1003", "25/04/2024 14:00", "Completed", "Prepared", "No photos"), shown(completed));
		click(completed, R.id.btn_download_report);
		Intent view = shadowOf(completed).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The report URL points at the stub's own port, with the case id 1003 in the file name.
		assertEquals("http://127.0.0.1:" + service.port() + "/reports/1003.txt", view.getDataString());
		// With the stub stopped the details request fails and toasts an error; Download then
		// alerts that no report is prepared.
		service.stop();
		status.inspectionList.performItemClick(null, 2, 2);
		ViewStatusDetails unanswered = next(status);
		await(() -> toast() != null && toast().startsWith("Error:"));
		click(unanswered, R.id.btn_download_report);
		assertEquals("Report not prepared yet..", alert());
		// Restarted on the same port with the same data, the pending case loads and still has no
		// report.
		service = ServiceStub.start(service.port(), "stubs/service-data.json");
		ViewStatusDetails pending = details(status, 2);
		assertEquals(List.of("SA-1004", "03/05/2024 16:45", "Pending", "Not prepared", "No photos"), shown(pending));
		click(pending, R.id.btn_download_report);
		assertEquals("Report not prepared yet..", alert());
	}
}
