/*
 * Starts at the app's launcher activity under Robolectric and follows each activity it starts in
 * turn, printing every class name, until one starts nothing.
 */
package com.Zenrelin.worldfnaf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, with Robolectric as the host: prints each screen that comes up. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent()
					.getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println(activity.getClass().getSimpleName());
			// Each screen gets up to 100 rounds of 10 ms with the main looper idled, so posted
			// work can run, and the wait ends early once the screen is finishing.
			for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}
}
