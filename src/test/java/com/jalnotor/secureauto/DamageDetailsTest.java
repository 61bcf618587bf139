/*
 * Checks the vehicle damage detail screens. For each of three cases, one per vehicle type, it
 * opens the case's report, taps a damage tile and builds the detail screen that type leads to.
 * pick sets every spinner on a screen. save submits, waits for the screen to finish and compares
 * each spinner with what the ServiceStub stored under the screen's method name. The second screens
 * must refuse to submit until remarks and a reading are filled. Every screen must stay open and
 * show the service's error when the case's id is unknown.
 */
package com.jalnotor.secureauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class DamageDetailsTest extends AppTest {

	/** Case row of each vehicle type: user, password, row, FNOL id. */
	static final String[][] CASES = {{"surveyor1", "survey@1", "0", "1001"}, {"surveyor1", "survey@1", "1", "1004"},
			{"surveyor2", "survey@2", "0", "1006"}};

	/** Report of the case, damage tile tapped, and the detail screen that its vehicle type opens. */
	static Activity screen(String[] c, int tile) {
		// tap opens the damage screen from the report, and following builds the screen it starts
		// next. That screen's FNOL_ID extra must be the case's id.
		Activity damage = InspectionReportTest.tap(InspectionReportTest.report(c[0], c[1], Integer.parseInt(c[2])), tile);
		Activity screen = InspectionReportTest.following(damage);
		assertEquals(c[3], screen.getIntent().getStringExtra("FNOL_ID"));
		return screen;
	}

	/**
	 * Walks the view tree depth first, so spinners come out in layout order. A Spinner's own
	 * children are not searched.
	 */
	static List<Spinner> spinners(View view, List<Spinner> found) {
		if (view instanceof Spinner) {
			found.add((Spinner) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				spinners(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	/** Sets each spinner to its own row and returns them. */
	static List<Spinner> pick(Activity screen) {
		List<Spinner> all = spinners(screen.getWindow().getDecorView(), new ArrayList<>());
		for (int i = 0; i < all.size(); i++) {
			// For example, spinners 0 to 5 get rows 0, 1, 2, 3, 0, 1. Neighbouring spinners
			// differ, so a value saved under the wrong key would show.
			all.get(i).setSelection(i % 4);
		}
		return all;
	}

	/** Submits, waits until the screen closes, and returns what the service stored under the method. */
	static JSONObject save(Activity screen, List<Spinner> spinners, JSONObject stored, String method) throws Exception {
		click(screen, R.id.btn_submit);
		await(screen::isFinishing);
		assertEquals("Status Updated Successfully!", toast());
		JSONObject data = stored.getJSONObject(method);
		for (Spinner s : spinners) {
			// The service key is the spinner's id name after its first four characters; an id
			// named spn_Tyres would give the key Tyres.
			String key = screen.getResources().getResourceEntryName(s.getId()).substring(4);
			assertEquals(key, s.getSelectedItem(), data.getString(key));
		}
		return data;
	}

	@Test
	public void firstScreenOfEachVehicleTypeSavesItsSpinnersOnTheCase() throws Exception {
		Class<?>[] screens = {UpdateDetailsCommercial.class, UpdateDetailFourWheeler.class, TwoWheelerDetailOne.class};
		String[] methods = {"UpdateDetailsCommercial", "UpdateDetailsFourWheeler", "UpdateDetailsTwoWheeler"};
		for (int i = 0; i < 3; i++) {
			Activity screen = screen(CASES[i], R.id.DamageDetails);
			assertEquals(screens[i], screen.getClass());
			// Only the commercial screen has the cabin text field. It is filled before saving and
			// checked after the loop.
			if (i == 0) {
				type(screen, R.id.et_CabinSteel_Wooden, "Steel");
			}
			JSONObject data = save(screen, pick(screen), service.caseById(CASES[i][3]), methods[i]);
			assertEquals(CASES[i][3], data.getString("FNOLId"));
		}
		assertEquals("Steel", service.caseById("1001").getJSONObject("UpdateDetailsCommercial").getString("CabinSteel_Wooden"));
	}

	@Test
	public void secondScreenOfEachVehicleTypeChecksRemarksAndReadingThenSaves() throws Exception {
		Class<?>[] screens = {UpdateDetailsCommercialOther.class, UpdateDetailFourWheelerOthers.class, TwoWheelerDetailTwo.class};
		String[] methods = {"UpdateDetailsCommercialOther", "UpdateDetailsFourWheelerOther", "UpdateDetailsTwoWheelerOther"};
		int[] readings = {R.id.et_Kilometres, R.id.et_odometer, R.id.et_OdometerReading};
		String[] keys = {"Kilometres", "OdometerReading", "OdometerReading"};
		String[] missing = {"Kilometres is missing", "Odometer Reading is missing", "Odometer Reading is missing"};
		for (int i = 0; i < 3; i++) {
			Activity screen = screen(CASES[i], R.id.DamageDetails2);
			assertEquals(screens[i], screen.getClass());
			List<Spinner> spinners = pick(screen);
			click(screen, R.id.btn_submit);
			// Submit checks remarks first and the reading second; each is blocked by an alert
			// until filled.
			assertEquals("Remark is missing", alert());
			// The commercial screen's remark field id differs in case from the other two.
			type(screen, i == 0 ? R.id.et_Remarks : R.id.et_remarks, "Scratches");
			click(screen, R.id.btn_submit);
			assertEquals(missing[i], alert());
			// The readings are 42000, 42001 and 42002, so each stored value shows which screen
			// sent it.
			type(screen, readings[i], "4200" + i);
			JSONObject data = save(screen, spinners, service.caseById(CASES[i][3]), methods[i]);
			assertEquals("Scratches/4200" + i, data.getString("Remarks") + "/" + data.getString(keys[i]));
		}
	}

	@Test
	public void eachDetailScreenShowsTheServicesError() throws Exception {
		for (String[] c : CASES) {
			Activity one = screen(c, R.id.DamageDetails);
			Activity two = screen(c, R.id.DamageDetails2);
			type(two, two instanceof UpdateDetailsCommercialOther ? R.id.et_Remarks : R.id.et_remarks, "Dents");
			type(two, two instanceof UpdateDetailsCommercialOther ? R.id.et_Kilometres
					: two instanceof TwoWheelerDetailTwo ? R.id.et_OdometerReading : R.id.et_odometer, "100");
			// The stored case now carries a different FNOLid, so the service no longer knows the
			// id the screens send.
			service.caseById(c[3]).put("FNOLid", "9" + c[3]);
			for (Activity screen : new Activity[] {one, two}) {
				click(screen, R.id.btn_submit);
				// Both screens of the case must show the service's message and stay open.
				assertEquals("Unknown FNOL id: " + c[3], StatusUpdateTest.answer());
				assertFalse(screen.isFinishing());
			}
		}
	}
}
