/*
 * Tests the photograph screen, which lists the surveyor's cases, searches them, and opens a manual
 * or automatic upload screen for a tapped row through a dialog. openUpload is shared with the
 * upload tests.
 */
package com.jalnotor.secureauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PhotographTest extends AppTest {

	static PhotographActivity openPhotograph() {
		HomeActivity home = signIn("surveyor1", "survey@1");
		click(home, R.id.Photograph);
		PhotographActivity photo = next(home);
		// The case list arrives from the service, so the adapter is awaited.
		await(() -> photo.inspectionList.getAdapter() != null);
		return photo;
	}

	/** Taps the case row and picks the upload type in the dialog it opens. */
	static <T extends Activity> T openUpload(int row, int type) {
		PhotographActivity photo = openPhotograph();
		photo.inspectionList.performItemClick(null, row, row);
		// The row tap opens a dialog; the chosen type's view is clicked, then its confirm button,
		// which finishes this screen.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(type).performClick();
		dialog.findViewById(R.id.btn_upload_type).performClick();
		assertTrue(photo.isFinishing());
		return next(photo);
	}

	static String refNo(ListView list, int row) {
		return CaseListTest.cell(list, row, R.id.et_refno);
	}

	@Test
	public void surveyorsOpenCasesLoadAndCanBeSearched() {
		PhotographActivity photo = openPhotograph();
		ListView list = photo.inspectionList;
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("SA-1001", refNo(list, 0));
		assertEquals("SA-1004", refNo(list, 1));
		click(photo, R.id.btn_search);
		assertEquals("Please enter the value.", photo.valueEdit.getError().toString());
		ListAdapter before = list.getAdapter();
		photo.typeSpinner.setSelection(2);
		type(photo, R.id.et_value, "rahul");
		click(photo, R.id.btn_search);
		// A search swaps in a new adapter, so a changed adapter signals the answer.
		await(() -> list.getAdapter() != before);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("SA-1004", refNo(list, 0));
		// With the service down the search toasts an error and the last results stay shown.
		service.stop();
		ListAdapter found = list.getAdapter();
		click(photo, R.id.btn_search);
		await(() -> toast() != null);
		assertTrue(toast(), toast().startsWith("Error:"));
		assertEquals(found, list.getAdapter());
	}

	@Test
	public void rowOpensManualOrAutomaticUploadForItsCase() {
		ManualPhotoUpload manual = openUpload(1, R.id.manual);
		// The FNOL extra carries the tapped row's case: row 1 is 1004, row 0 is 1001.
		assertEquals("1004", manual.getIntent().getStringExtra("FNOL"));
		AutomaticImageUpload automatic = openUpload(0, R.id.automatic);
		assertEquals("1001", automatic.getIntent().getStringExtra("FNOL"));
	}
}
