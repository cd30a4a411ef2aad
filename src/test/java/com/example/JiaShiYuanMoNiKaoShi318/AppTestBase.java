package com.example.JiaShiYuanMoNiKaoShi318;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.security.Permission;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app's screens the way the app itself does, and reads what they show. */
abstract class AppTestBase {
	/** 2026-12-16 10:30 UTC: the hour and minute that the app's time gates read. */
	static final long NOW = 1797417000000L;

	@Before
	public void setUpAppTest() {
		SystemClock.setCurrentTimeMillis(NOW);
		// No update server here: the check that every resume starts fails at once.
		UpdateManager.UpdateUrl = "http://127.0.0.1:1/";
	}

	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Builds the screen that the intent names, with that intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The intent that the last action started, or null. */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the screen that the last action started. */
	static <T extends Activity> T follow() {
		return open(next());
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static <T extends Activity> T clickAndFollow(Activity activity, int id) {
		click(activity, id);
		return follow();
	}

	static void row(Activity list, int position) {
		((ListActivity) list).getListView().performItemClick(null, position, position);
	}

	static <T extends Activity> T rowAndFollow(Activity list, int position) {
		row(list, position);
		return follow();
	}

	static String rowText(Activity list, int position, String key) {
		return (String) ((Map<?, ?>) ((ListActivity) list).getListAdapter().getItem(position)).get(key);
	}

	static int rows(Activity list) {
		return ((ListActivity) list).getListAdapter().getCount();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, String text) {
		((EditText) activity.findViewById(R.id.ETSearch)).setText(text);
	}

	static int picture(Activity activity) {
		return shadowOf(((ImageView) activity.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	/** ClassList, opened from the main screen's first button. */
	static ClassList classes() {
		return clickAndFollow(main(), R.id.Button01);
	}

	/** The question list of the category in that row of ClassList. */
	static SMSList questions(int classRow) {
		return rowAndFollow(classes(), classRow);
	}

	/** AnswerShow as TopicShow opens it after the options were ticked. */
	static AnswerShow answer(String id, String optionsId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerShow.class);
		intent.putExtra("id", id);
		intent.putExtra("Correct", "0");
		intent.putExtra("ErrorTotal", "0");
		intent.putExtra("OptionsId", optionsId);
		return open(intent);
	}

	/** The notifications that the app has posted. */
	static List<Notification> notifications() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}

	/** Runs an action that ends the process with System.exit, stopping it there. */
	static void exiting(Runnable action) {
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		try {
			action.run();
			fail("System.exit was not called");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(old);
		}
	}
}
