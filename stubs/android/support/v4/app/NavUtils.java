/*
 * Stand-in for the support library's NavUtils: Up opens the parent activity that the manifest
 * names and closes this one, as the library does where the platform can't navigate up itself.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class NavUtils {

	public static void navigateUpFromSameTask(Activity activity) {
		Intent up = activity.getParentActivityIntent();
		up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(up);
		activity.finish();
	}
}
