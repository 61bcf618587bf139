/*
 * Tests the manual photo upload for case 1004: photos are picked in the custom gallery, handed
 * back to the upload screen, and sent by ManualImageUploadService. The helpers stand in for the
 * system by hosting the service and feeding it the activity's started intents, and by delivering
 * the gallery's result by hand. A known GPS fix is set before each test. Tests check the status
 * text of grid rows, the uploads stored on the stub service, and the location written into each
 * photo's EXIF data.
 */
package com.jalnotor.secureauto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.jalnotor.secureauto.data.model.CustomGallery;

import service.ServiceStub;

public class ManualUploadTest extends AppTest {

	@Before
	public void lastKnownLocation() {
		locate();
	}

	/**
	 * Makes GPS an enabled provider with a last known fix at 18.5204, 73.8567; the EXIF checks
	 * below expect exactly these values.
	 */
	static void locate() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(18.5204);
		location.setLongitude(73.8567);
		location.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/**
	 * Plays the host as Android does: one instance of the upload service, created once, gets every
	 * start that the activity made. Returns its worker looper, paused, so that the test orders the
	 * worker against the main looper.
	 */
	static Looper host(Activity from, Class<? extends IntentService> type) {
		IntentService upload = Robolectric.buildService(type).create().get();
		// IntentService keeps its worker looper in the mServiceLooper field, set up by create();
		// it is read here by reflection.
		Looper worker = ReflectionHelpers.getField(upload, "mServiceLooper");
		// Paused, the looper queues each start rather than running it, so nothing uploads until
		// the caller lets it.
		shadowOf(worker).pause();
		Intent intent;
		// Takes each started service intent in order, with start ids 1, 2, 3 and so on, as the
		// system would give.
		for (int id = 1; (intent = shadowOf(from).getNextStartedService()) != null; id++) {
			upload.onStartCommand(intent, 0, id);
		}
		return worker;
	}

	/** Hosts the upload service; its worker handles every start before the main looper runs. */
	static void upload(Activity from, Class<? extends IntentService> type) {
		shadowOf(host(from, type)).idle();
	}

	/** Case 1004's manual upload, with these gallery positions picked for the image and photo type. */
	static ManualPhotoUpload pick(int imageType, int photoType, int... positions) {
		ManualPhotoUpload manual = PhotographTest.openUpload(1, R.id.manual);
		manual.imageTypeSpinner.setSelection(imageType);
		manual.photoTypeSpinner.setSelection(photoType);
		click(manual, R.id.btn_browse);
		// Peeked first: next() consumes the intent, and the request code is needed to hand the
		// result back.
		int request = shadowOf(manual).peekNextStartedActivityForResult().requestCode;
		CustomGalleryActivity gallery = next(manual);
		// The gallery fills its adapter asynchronously; taps before that would have no items to
		// hit.
		await(() -> gallery.galleryAdapter.getCount() > 0);
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.llBottomContainer).getVisibility());
		for (int position : positions) {
			GalleryTest.tap(gallery.galleryGrid, position);
		}
		click(gallery, R.id.btnGalleryOk);
		assertTrue(gallery.isFinishing());
		// No system delivers the result here, so the gallery's result code and intent are passed
		// to the upload screen by hand.
		manual.onActivityResult(request, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
		return manual;
	}

	/** The tick icon a photo type shows in its spinner. */
	static int tick(BaseAdapter types, int row) {
		// Reads the drawable resource the row's tick image was made from, which tells the selected
		// type's icon from the grey one.
		return shadowOf(((ImageView) types.getView(row, null, null).findViewById(R.id.iv_tick)).getDrawable()).getCreatedFromResId();
	}

	static String status(GridView grid, int row) {
		// Builds the row's view afresh from the adapter, so the text follows the adapter's state
		// rather than a view on screen.
		return ((TextView) grid.getAdapter().getView(row, null, grid).findViewById(R.id.btn_upload)).getText().toString();
	}

	@Test
	public void pickedPhotosUploadWithTheirTypeAndShowTheirStatus() throws Exception {
		List<String> paths = GalleryTest.photos(4, 2);
		// Positions 0, 1, 1, 2: position 1 is tapped twice, and the grid's count of 2 shows two
		// picks remain.
		ManualPhotoUpload manual = pick(1, 2, 0, 1, 1, 2);
		// Photo type 2 carries the action icon, while row 1 shows the grey tick.
		assertEquals(R.drawable.ic_action_name, tick(manual.photoTypeAdapter, 2));
		assertEquals(R.drawable.ic_ok_grey, tick(manual.photoTypeAdapter, 1));
		GridView grid = manual.galleryGrid;
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Processing", status(grid, 0));
		assertEquals("Processing", status(grid, 1));
		upload(manual, ManualImageUploadService.class);
		// Both rows start as Processing and each leaves it once its upload has answered, either
		// way.
		await(() -> !status(grid, 0).equals("Processing") && !status(grid, 1).equals("Processing"));
		assertEquals("SUCCESS", status(grid, 0));
		assertEquals("FAILED", status(grid, 1));
		// Only the successful row stored an upload; its content must equal the file at
		// paths.get(3) in Base64 without line breaks, and image type 1 is stored as doctype
		// Document.
		JSONArray uploads = service.caseById("1004").getJSONArray("Uploads");
		assertEquals(1, uploads.length());
		JSONObject photo = uploads.getJSONObject(0);
		assertEquals("Document", photo.getString("doctype"));
		assertEquals("PI", photo.getString("UploadMode"));
		assertTrue(photo.getString("filename").matches("image_\\d+\\.jpeg"));
		assertEquals(Base64.encodeToString(Files.readAllBytes(Path.of(paths.get(3))), Base64.NO_WRAP), photo.getString("content"));
		float[] latLong = new float[2];
		assertTrue(new ExifInterface(paths.get(3)).getLatLong(latLong));
		assertArrayEquals(new float[] {18.5204f, 73.8567f}, latLong, 0.0001f);
	}

	@Test
	public void eachPhotoUploadsOnceWithItsOwnDataWhenTheMainLooperRunsBetweenIntents() throws Exception {
		GalleryTest.photos(3);
		ManualPhotoUpload manual = pick(0, 0, 0, 1, 2);
		List<CustomGallery> picked = new ArrayList<>(manual.selectedGalleries);
		Looper worker = host(manual, ManualImageUploadService.class);
		// Runs only the first start, then lets the main looper run before the worker takes the
		// other two, so the main thread acts between intents.
		shadowOf(worker).runOneTask();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(worker).idle();
		await(() -> IntStream.range(0, 3).allMatch(row -> status(manual.galleryGrid, row).equals("SUCCESS")));
		JSONArray uploads = service.caseById("1004").getJSONArray("Uploads");
		assertEquals(3, uploads.length());
		// Each picked photo's content must appear exactly once among the three uploads, under that
		// photo's own file name.
		for (CustomGallery photo : picked) {
			assertTrue(new ExifInterface(photo.path).getLatLong(new float[2]));
			String content = Base64.encodeToString(Files.readAllBytes(Path.of(photo.path)), Base64.NO_WRAP);
			int found = 0;
			for (int i = 0; i < uploads.length(); i++) {
				if (uploads.getJSONObject(i).getString("content").equals(content)) {
					found++;
					assertEquals(photo.fileName, uploads.getJSONObject(i).getString("filename"));
				}
			}
			assertEquals(1, found);
		}
	}

	@Test
	public void aPhotoGoneOrWithNoKnownLocationFails() throws Exception {
		List<String> paths = GalleryTest.photos(2);
		ManualPhotoUpload gone = pick(0, 0, 0);
		// Deleting paths.get(1) before the upload makes the pick at position 0 end as FAILED.
		Files.delete(Path.of(paths.get(1)));
		upload(gone, ManualImageUploadService.class);
		await(() -> status(gone.galleryGrid, 0).equals("FAILED"));
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Clearing the last known fix leaves the second upload with no location, and it fails too.
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		ManualPhotoUpload unlocated = pick(0, 0, 1);
		upload(unlocated, ManualImageUploadService.class);
		await(() -> status(unlocated.galleryGrid, 0).equals("FAILED"));
		// Neither failure stored anything on the case, so it has no Uploads array at all.
		assertNull(service.caseById("1004").optJSONArray("Uploads"));
	}

	@Test
	public void failedUploadIsSentAgainByTappingItsRow() throws Exception {
		GalleryTest.photos(1);
		ManualPhotoUpload manual = pick(0, 0, 0);
		// With the stub stopped the upload fails and toasts Error; it is then restarted on the
		// same port so the app's address reaches it again.
		service.stop();
		upload(manual, ManualImageUploadService.class);
		await(() -> status(manual.galleryGrid, 0).equals("FAILED"));
		assertEquals("Error", toast());
		service = ServiceStub.start(service.port(), "stubs/service-data.json");
		// Tapping a FAILED row starts the upload service once more; image type 0 is stored as
		// Vehicle Photo.
		manual.galleryGrid.performItemClick(null, 0, 0);
		upload(manual, ManualImageUploadService.class);
		await(() -> status(manual.galleryGrid, 0).equals("SUCCESS"));
		assertEquals("Image uploaded successfully !", toast());
		assertEquals("Vehicle Photo", service.caseById("1004").getJSONArray("Uploads").getJSONObject(0).getString("doctype"));
		// A tap on a SUCCESS row starts no service.
		manual.galleryGrid.performItemClick(null, 0, 0);
		assertNull(shadowOf(manual).getNextStartedService());
	}
}
