/*
 * Checks the home screen's tiles by role: a surveyor's taps open four different screens, while an
 * insurer's taps on the inspection report and photograph tiles only toast a refusal.
 */
package com.jalnotor.secureauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

	@Test
	public void surveyorOpensEveryTile() {
		HomeActivity home = signIn("surveyor1", "survey@1");
		assertEquals(NewInspectionActivity.class, open(home, R.id.new_inspection));
		assertEquals(ViewStatus.class, open(home, R.id.view_stats));
		assertEquals(MainActivity.class, open(home, R.id.inspection_report));
		assertEquals(PhotographActivity.class, open(home, R.id.Photograph));
	}

	@Test
	public void othersMayNotOpenInspectionReportOrPhotograph() {
		HomeActivity home = signIn("insurer1", "insure@1");
		click(home, R.id.inspection_report);
		click(home, R.id.Photograph);
		// One toast per refused tap, both with the same refusal text, and no activity started by
		// either.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("You are not authorized!", toast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	/**
	 * Taps the tile and returns the class of the activity that tap started.
	 */
	static Class<?> open(HomeActivity home, int tile) {
		click(home, tile);
		return next(home).getClass();
	}
}
