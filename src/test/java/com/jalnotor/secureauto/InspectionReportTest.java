/*
 * Shared helpers reach the inspection report screen from the work list and wait on screens that
 * open only after a service call. A test checks that an insurer is refused on each report tile.
 */
package com.jalnotor.secureauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnotor.secureauto.data.model.CaseDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InspectionReportTest extends AppTest {

	/** Signs in, opens the work list and taps the row: the report screen of that case. */
	static InspectionReportActivity report(String user, String password, int row) {
		MainActivity main = CaseListTest.openCases(signIn(user, password));
		// Row serves as both position and id; no row view is needed for the click.
		main.caseListView.performItemClick(null, row, row);
		return next(main);
	}

	/** The screen the activity opens, once the service has answered. */
	static <T extends Activity> T following(Activity activity) {
		// Peeking leaves the started intent in place, so next() can still take it once it appears.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return next(activity);
	}

	static <T extends Activity> T tap(Activity activity, int id) {
		click(activity, id);
		return following(activity);
	}

	@Test
	public void otherRolesAreNotAuthorized() {
		signIn("insurer1", "insure@1");
		CaseDetails c = new CaseDetails();
		c.fnolId = "1001";
		Intent intent = new Intent("com.jalnotor.secureauto.InspectionReportActivity").putExtra("CaseDetails", c);
		// Built straight from an intent holding a case with FNOL id 1001, since an insurer's home
		// screen refuses the inspection report tile.
		InspectionReportActivity report = Robolectric.buildActivity(InspectionReportActivity.class, intent).setup().get();
		for (int tile : new int[] {R.id.InspectionDetails, R.id.DamageDetails, R.id.DamageDetails2}) {
			// Cleared each round so the toast checked belongs to this tile's tap.
			ShadowToast.reset();
			click(report, tile);
			assertEquals("You are not authorized!", toast());
			assertNull(shadowOf(report).getNextStartedActivity());
		}
	}
}
