/*
 * Tests the custom gallery against a media store served by the MediaStoreProvider defined in this
 * test. photos writes small JPEGs into the pictures folder and registers that provider under the
 * media authority with the list of their paths. The provider answers queries from that list and
 * appends to it on insert or call, so the list the test holds also sees files the app adds. The
 * tests open CustomGalleryActivity with an action, wait for its adapter to fill, then check the
 * picked result or the empty-media view.
 */
package com.jalnotor.secureauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GalleryTest extends AppTest {

	/**
	 * The host's media store: answers the images' _data and _id columns in _id order and adds the
	 * files it is told of (insert, scan_file).
	 */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Set by photos right after registration and shared with the caller. Query numbers rows by
		 * position, so ids start at 1.
		 */
		List<String> paths;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Ignores projection, selection and order: every query returns all paths, with _id
			// equal to position plus one.
			MatrixCursor cursor = new MatrixCursor(new String[] {"_data", "_id"});
			for (int i = 0; i < paths.size(); i++) {
				cursor.addRow(new Object[] {paths.get(i), i + 1});
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			paths.add(values.getAsString("_data"));
			// The uri ends in the new entry's _id, which equals the list size after the add; the
			// third entry gets 3.
			return Uri.parse("content://media/external/images/media/" + paths.size());
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			ContentValues values = new ContentValues();
			values.put("_data", arg);
			out.putParcelable(Intent.EXTRA_STREAM, insert(null, values));
			return out;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Puts photos IMG_1.. on the device (small JPEGs, each of its own height; those named in empty have no bytes). */
	static List<String> photos(int count, int... empty) throws IOException {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		List<String> paths = new ArrayList<>();
		for (int i = 1; i <= count; i++) {
			File file = new File(dir, "IMG_" + i + ".jpg");
			try (FileOutputStream out = new FileOutputStream(file)) {
				int n = i;
				// n copies i because the lambda needs an effectively final variable. Numbers named
				// in empty stay as zero-byte files.
				if (IntStream.of(empty).noneMatch(e -> e == n)) {
					// Height 30 + n gives every photo its own size; IMG_2, for example, is 40 by
					// 32.
					Bitmap.createBitmap(40, 30 + n, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
				}
			}
			paths.add(file.getPath());
		}
		// Registering under "media" sends the app's media store queries to this provider and these
		// paths.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media").paths = paths;
		return paths;
	}

	static void tap(AdapterView<?> grid, int position) {
		// Passes the view the adapter builds for that position, with the position used as both
		// position and id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	static CustomGalleryActivity open(String action) {
		return Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(action)).setup().get();
	}

	@Test
	public void singlePickReturnsTheTappedPhotosPath() throws IOException {
		List<String> paths = photos(3);
		CustomGalleryActivity gallery = open("customgallery.ACTION_PICK");
		await(() -> gallery.galleryAdapter.getCount() == 3);
		// In single pick the bottom bar is hidden.
		assertEquals(View.GONE, gallery.findViewById(R.id.llBottomContainer).getVisibility());
		tap(gallery.galleryGrid, 0);
		assertTrue(gallery.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		// Tapping position 0 returns IMG_3's path, so the grid shows the photos in reverse _id
		// order.
		assertEquals(paths.get(2), shadowOf(gallery).getResultIntent().getStringExtra("single_path"));
	}

	@Test
	public void noPhotosShowsTheNoMediaImage() throws IOException {
		photos(0);
		CustomGalleryActivity gallery = open("customgallery.ACTION_PICK");
		await(() -> gallery.noMediaView.getVisibility() == View.VISIBLE);
		// the loader's thread ends once it has handed on the load
		await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(GalleryLoaderThread.class::isInstance));
	}
}
