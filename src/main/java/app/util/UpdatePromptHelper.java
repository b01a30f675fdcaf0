/*
 * Limits an update prompt to three showings in total, at least seven days apart, keeping the count
 * and last time in the "FMAPref" preferences. A true result is recorded as a showing at once, so
 * call only when the prompt will be shown.
 */
package app.util;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class UpdatePromptHelper {
	private static final String VERSION_CONTROL_COUNTER_PREF = "VersionControlHelper.VERSION_CONTROL_COUNTER_PREF";
	private static final String VERSION_CONTROL_TIME_STAMP_PREF =
			"VersionControlHelper.VERSION_CONTROL_TIME_STAMP_PREF";
	private static final long INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(7L);

	public static boolean shouldShowPrompt(Activity activity) {
		boolean shouldShow = false;

		SharedPreferences preferences = activity.getSharedPreferences("FMAPref", Activity.MODE_PRIVATE);
		long currentTime = System.currentTimeMillis();
		// With no stored time the default 0 makes the difference huge, so the first call passes.
		long timeDiff = currentTime - (preferences.getLong(VERSION_CONTROL_TIME_STAMP_PREF, 0));
		int counter = preferences.getInt(VERSION_CONTROL_COUNTER_PREF, 0);

		// E.g. counter 2 and last shown eight days ago returns true and stores 3; later calls then
		// return false.
		if (counter < 3 && timeDiff >= INTERVAL_MILLIS) {
			shouldShow = true;
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong(VERSION_CONTROL_TIME_STAMP_PREF, currentTime);
			counter++;
			editor.putInt(VERSION_CONTROL_COUNTER_PREF, counter);
			editor.apply();
		}

		return shouldShow;
	}
}
