/*
 * Stand-in for an EXIF library that is served only as an AAR, under the obfuscated name the app
 * uses: it reads a JPEG's tags, adds GPS tags and writes the tags into another file, through
 * android.media.ExifInterface.
 */
package a.a.a.a.a;

import android.media.ExifInterface;

import java.io.IOException;

public class c {

	static final String[] TAGS = {ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE,
			ExifInterface.TAG_MODEL, ExifInterface.TAG_ORIENTATION,
			ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
			ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF};

	ExifInterface tags;

	public void a(String path, int options) throws IOException {
		tags = new ExifInterface(path);
	}

	public void a(double latitude, double longitude) {
		tags.setAttribute(ExifInterface.TAG_GPS_LATITUDE, rational(latitude));
		tags.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitude < 0 ? "S" : "N");
		tags.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, rational(longitude));
		tags.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitude < 0 ? "W" : "E");
	}

	/** Degrees, minutes and seconds as EXIF rationals. */
	static String rational(double value) {
		value = Math.abs(value);
		int degrees = (int) value;
		value = (value - degrees) * 60;
		int minutes = (int) value;
		return degrees + "/1," + minutes + "/1," + Math.round((value - minutes) * 60000) + "/1000";
	}

	public void a(String source, String destination) throws IOException {
		ExifInterface target = new ExifInterface(destination);
		for (String tag : TAGS) {
			String value = tags.getAttribute(tag);
			if (value != null) {
				target.setAttribute(tag, value);
			}
		}
		target.saveAttributes();
	}
}
