/*
 * Stand-in for the support library's ActionBar, under the obfuscated name the app uses: each
 * call hands on to the framework ActionBar.
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a {

	final ActionBar bar;

	a(ActionBar bar) {
		this.bar = bar;
	}

	public void a(Drawable background) {
		bar.setBackgroundDrawable(background);
	}

	public void a(CharSequence title) {
		bar.setTitle(title);
	}

	public void a(boolean showHome) {
		bar.setDisplayShowHomeEnabled(showHome);
	}

	public void b(boolean homeAsUp) {
		bar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	public void c(boolean showTitle) {
		bar.setDisplayShowTitleEnabled(showTitle);
	}

	public void d(boolean homeButton) {
		bar.setHomeButtonEnabled(homeButton);
	}
}
