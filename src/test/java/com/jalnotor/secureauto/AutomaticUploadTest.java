/*
 * Drives the automatic upload screen under Robolectric. Each test opens the screen for a case and
 * acts as the camera by writing a white JPEG to the file the screen asked for. It hands the result
 * back through onActivityResult, then runs ServiceImageUpload and polls the main looper until the
 * list row shows the final status. setUp resets the screen's static upload counter, calls
 * ManualUploadTest.locate() and starts an empty media store. Results are checked against the row
 * text and against the uploads the ServiceStub recorded under case 1001.
 */
package com.jalnotor.secureauto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import service.ServiceStub;

public class AutomaticUploadTest extends AppTest {

	List<String> media;

	@Before
	public void setUp() throws IOException {
		// the static counter outlives the screen between tests; leaving the screen resets it
		AutomaticImageUpload.uploadCount = 0;
		ManualUploadTest.locate();
		// media is the provider's own path list, which starts empty and grows as the app inserts
		// captures. The first capture therefore gets _id 1, the second _id 2, and so on.
		media = GalleryTest.photos(0);
	}

	/** Presses Capture; the camera writes a white JPEG to the file it was asked for (as a media store uri). */
	IntentForResult shoot(AutomaticImageUpload automatic) throws IOException {
		click(automatic, R.id.btn_capture);
		IntentForResult camera = shadowOf(automatic).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.WHITE);
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output uri ends in the _id the provider assigned, which is the list size after the
		// insert. Id 1 therefore maps to media.get(0), and the assert ties that file to the
		// screen's photoFile.
		File photo = new File(media.get(Integer.parseInt(output.getLastPathSegment()) - 1));
		assertEquals(automatic.photoFile, photo);
		// Only the file is written here. The screen sees it when onActivityResult is called, which
		// capture does with RESULT_OK and no data intent.
		try (FileOutputStream out = new FileOutputStream(photo)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return camera;
	}

	/** Shoots a photo and returns to the screen. */
	File capture(AutomaticImageUpload automatic) throws IOException {
		IntentForResult camera = shoot(automatic);
		automatic.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
		return automatic.photoFile;
	}

	static List<String> uploadedNames(ServiceStub service) throws Exception {
		// Names are compared in array order, so a list assert also checks the order in which
		// uploads were stored.
		JSONArray uploads = service.caseById("1001").getJSONArray("Uploads");
		List<String> names = new ArrayList<>();
		for (int i = 0; i < uploads.length(); i++) {
			names.add(uploads.getJSONObject(i).getString("filename"));
		}
		return names;
	}

	static TextView cell(AutomaticImageUpload automatic, int row, int id) {
		ListView list = (ListView) automatic.findViewById(R.id.list);
		// Asks the adapter for a new view of the row, so the current data is read even if the list
		// has not laid that row out.
		return (TextView) list.getAdapter().getView(row, null, list).findViewById(id);
	}

	static String status(AutomaticImageUpload automatic, int row) {
		// Returns null while the row does not exist yet, so await conditions can poll before the
		// upload adds it.
		return automatic.listAdapter.getCount() > row ? cell(automatic, row, R.id.file_status).getText().toString() : null;
	}

	@Test
	public void captureUploadsAStampedGeotaggedCopy() throws Exception {
		AutomaticImageUpload automatic = PhotographTest.openUpload(0, R.id.automatic);
		((Spinner) automatic.findViewById(R.id.spn_mode)).setSelection(1);
		((Spinner) automatic.findViewById(R.id.spn_img_type)).setSelection(1);
		Spinner types = (Spinner) automatic.findViewById(R.id.spn_photo_type);
		types.setSelection(1);
		File photo = capture(automatic);
		// Position 1 of the photo-type list shows the tick icon once a photo of that type has been
		// taken.
		assertEquals(R.drawable.ic_action_name, ManualUploadTest.tick((BaseAdapter) types.getAdapter(), 1));
		// The name is mode, type, then eight digits and six digits, joined by underscores, with a
		// .jpeg ending.
		assertTrue(photo.getName(), photo.getName().matches("Valuation_Document_\\d{8}_\\d{6}\\.jpeg"));
		List<String> seen = new ArrayList<>();
		// The observer records row 1's status at every change. The assert below therefore proves
		// the row went through Processing to SUCCESS and through no other state.
		automatic.listAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				seen.add(status(automatic, 1));
			}
		});
		ManualUploadTest.upload(automatic, ServiceImageUpload.class);
		await(() -> "SUCCESS".equals(status(automatic, 1)));
		assertEquals(List.of("Processing", "SUCCESS"), seen);
		assertEquals(photo.getName(), cell(automatic, 1, R.id.file_name).getText().toString());
		assertEquals("Image uploaded successfully !", toast());
		// A broadcast is limited to this package exactly when its action is "test". Any other
		// broadcast must not carry the package.
		for (Intent sent : shadowOf(automatic.getApplication()).getBroadcastIntents()) {
			assertTrue(sent.getAction().equals("test") == automatic.getPackageName().equals(sent.getPackage()));
		}
		JSONArray uploads = service.caseById("1001").getJSONArray("Uploads");
		assertEquals(1, uploads.length());
		JSONObject upload = uploads.getJSONObject(0);
		assertEquals(photo.getName(), upload.getString("filename"));
		assertEquals("Document", upload.getString("doctype"));
		assertEquals("Valuation", upload.getString("UploadMode"));
		// The stored content is Base64 of the copy that was sent. It is written to a temp file so
		// ExifInterface can read its GPS tags.
		byte[] bytes = Base64.decode(upload.getString("content"), Base64.DEFAULT);
		File copy = File.createTempFile("upload", ".jpg");
		Files.write(copy.toPath(), bytes);
		float[] latLong = new float[2];
		assertTrue(new ExifInterface(copy.getPath()).getLatLong(latLong));
		assertArrayEquals(new float[] {18.5204f, 73.8567f}, latLong, 0.0001f);
		// The photo on the device has no GPS tags; only the copy that was sent carries the
		// location.
		assertFalse(new ExifInterface(photo.getPath()).getLatLong(latLong));
		// The media store's second entry is the copy the screen saved under req_images.
		assertTrue(media.get(1), media.get(1).matches(".*/req_images/Image-\\d+\\.jpg"));
	}

	@Test
	public void twoPhotosStartedOnOneServiceUploadEachInItsRow() throws Exception {
		AutomaticImageUpload automatic = PhotographTest.openUpload(0, R.id.automatic);
		File first = capture(automatic);
		((Spinner) automatic.findViewById(R.id.spn_img_type)).setSelection(1);
		// Both captures are queued before the service runs. One service run must upload both, each
		// to its own row (1 and 2), in capture order.
		File second = capture(automatic);
		ManualUploadTest.upload(automatic, ServiceImageUpload.class);
		await(() -> "SUCCESS".equals(status(automatic, 1)) && "SUCCESS".equals(status(automatic, 2)));
		assertEquals(first.getName(), cell(automatic, 1, R.id.file_name).getText().toString());
		assertEquals(List.of(first.getName(), second.getName()), uploadedNames(service));
	}

	@Test
	public void aPhotoTakenWhileTheScreenIsMadeAgainUploadsInTheNextRow() throws Exception {
		AutomaticImageUpload automatic = PhotographTest.openUpload(0, R.id.automatic);
		File first = capture(automatic);
		ManualUploadTest.upload(automatic, ServiceImageUpload.class);
		await(() -> "SUCCESS".equals(status(automatic, 1)));
		// The camera is started, but its result arrives only after the screen is rebuilt from
		// saved state. photoFile and the existing rows must survive onSaveInstanceState.
		IntentForResult camera = shoot(automatic);
		Bundle state = new Bundle();
		automatic.onSaveInstanceState(state);
		AutomaticImageUpload again = Robolectric.buildActivity(AutomaticImageUpload.class, automatic.getIntent()).setup(state).get();
		again.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
		ManualUploadTest.upload(again, ServiceImageUpload.class);
		// The restored screen keeps the earlier row 1, so the new photo lands in row 2.
		await(() -> "SUCCESS".equals(status(again, 2)));
		// automatic.photoFile is the second shot's file, because shoot asserted it on the first
		// instance.
		assertEquals(List.of(first.getName(), automatic.photoFile.getName()), uploadedNames(service));
	}

	@Test
	public void failedUploadIsSentAgainByTappingItsRow() throws Exception {
		AutomaticImageUpload automatic = PhotographTest.openUpload(0, R.id.automatic);
		File photo = capture(automatic);
		// With the service stopped, the upload fails and row 1 shows FAILED with its retry button.
		service.stop();
		ManualUploadTest.upload(automatic, ServiceImageUpload.class);
		await(() -> "FAILED".equals(status(automatic, 1)));
		assertEquals("Error", toast());
		assertEquals(View.VISIBLE, cell(automatic, 1, R.id.retry_btn).getVisibility());
		// Restarting on the same port lets the server address the app already has reach the
		// service again.
		service = ServiceStub.start(service.port(), "stubs/service-data.json");
		ListView list = (ListView) automatic.findViewById(R.id.list);
		// Tapping position 0 must start no service. Tapping row 1, which holds the failed upload,
		// queues it again for the next service run.
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(automatic).getNextStartedService());
		list.performItemClick(null, 1, 1);
		ManualUploadTest.upload(automatic, ServiceImageUpload.class);
		await(() -> "SUCCESS".equals(status(automatic, 1)));
		assertEquals(photo.getName(), service.caseById("1001").getJSONArray("Uploads").getJSONObject(0).getString("filename"));
	}
}
