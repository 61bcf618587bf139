package com.jalnotor.secureauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import service.ServiceStub;

/**
 * Runs the app under Robolectric against the web service stand-in, started on a free loopback
 * port with the setting pointing the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	ServiceStub service;

	@Before
	public void startService() throws Exception {
		service = ServiceStub.start(0, "stubs/service-data.json");
		System.setProperty("secureauto.server", "http://127.0.0.1:" + service.port());
	}

	@After
	public void stopService() {
		System.clearProperty("secureauto.server");
		service.stop();
	}

	/** LoginActivity as the launcher intent of the manifest starts it. */
	static LoginActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
	}

	/** Signs in through the login screen and returns the home screen it opens. */
	static HomeActivity signIn(String userId, String password) {
		LoginActivity login = launch();
		type(login, R.id.et_loginid, userId);
		type(login, R.id.et_pass, password);
		click(login, R.id.btn_login);
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		return next(login);
	}

	/** Builds the activity that the app started last, from the intent it was started with. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		String name = intent.getComponent() != null ? intent.getComponent().getClassName()
				: from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		try {
			return (T) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds, while the service answers. */
	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}
}
