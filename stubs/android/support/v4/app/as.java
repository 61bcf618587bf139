/*
 * Stand-in for the support library's NavUtils, under the obfuscated name the app uses: Up opens
 * the parent activity that the manifest names and closes this one.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class as {

	public static void a(Activity activity) {
		Intent up = activity.getParentActivityIntent();
		up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(up);
		activity.finish();
	}
}
