/*
 * Stand-in for the support library's action bar activity, under the obfuscated name the app
 * uses: a plain Activity whose g() hands the framework ActionBar on through
 * android.support.v7.a.a.
 */
package android.support.v7.a;

import android.app.Activity;

public class f extends Activity {

	public a g() {
		return new a(getActionBar());
	}
}
