package com.Zenrelin.worldfnaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void holdBackgroundWork() {
		// Runs before each test builds its splash, so the loader's background work queues here
		// instead of running on its own.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/** Builds the previews, then lets the main looper deliver them to the splash. */
	private void runLoader(SplashScreen splash) {
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(splash.getLoaderManager().getLoader(0));
	}

	private static void assertMovedOn(Activity splash) {
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void adFailureMovesOnOnceAndTheLaterLoaderStartsNothingMore() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertMovedOn(splash);
		runLoader(splash);
		// The later loader result must leave the latest dialog not showing and start no second
		// MainActivity.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void finishedLoaderMovesOnWhenTheAdNeverAnswers() throws Exception {
		// create() and start() leave the stand-in's ad failure on the main looper.
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().start().get();
		Field ad = SplashScreen.class.getDeclaredField("interstitial");
		ad.setAccessible(true);
		((InterstitialAd) ad.get(splash)).setAdListener(new AdListener() {
		});
		runLoader(splash);
		assertMovedOn(splash);
	}

	@Test
	public void movesOnAfterPauseAndResume() {
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class)
				.create().start().resume();
		// Resumed once, nothing has started yet; only the pause and second resume bring the move.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		controller.pause().resume();
		assertMovedOn(controller.get());
		runLoader(controller.get());
	}
}
