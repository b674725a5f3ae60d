/*
 * Checks ShareActivity against Robolectric's package manager: open() installs the named packages,
 * points the path extra at p.png and builds the activity with setup(). Tests cover the picture and
 * app-button art, the send intents, done and back, and lengthofvideo.
 */
package com.Zenrelin.worldfnaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	/**
	 * Order matters: the share test maps the last three intents back to these packages by index.
	 */
	private static final String[] APPS = { "com.facebook.katana", "com.instagram.android",
			"com.twitter.android" };
	private final File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.png");

	private ShareActivity open(String... installed) {
		for (String name : installed) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			// A package installed in the shadow package manager counts as present; any name not
			// passed in stays missing for that activity.
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
		Intent intent = new Intent().putExtra("path", picture.getPath());
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	private static int art(ImageButton button) {
		// Resource id the drawable was made from, so art is compared by R.drawable id rather than
		// by pixels.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsPictureAndArtOfInstalledAppsOnly() {
		ShareActivity activity = open(APPS[0]);
		BitmapDrawable shown = (BitmapDrawable) activity.imageview.getDrawable();
		assertEquals(picture.getPath(), shadowOf(shown.getBitmap()).getCreatedFromPath());
		assertEquals(R.drawable.facebook, art(activity.facebook));
		assertTrue(activity.facebook.hasOnClickListeners());
		assertEquals(R.drawable.instagram1, art(activity.instagram));
		// Instagram is not installed here, so its button must have no click listener.
		assertFalse(activity.instagram.hasOnClickListeners());
		assertEquals(R.drawable.twitter1, art(activity.twiter));
	}

	/** The only test that asks FileProvider for URIs: it keeps the first test's files folder. */
	@Test
	public void everyShareSendsAContentUriWithReadGrant() {
		ShareActivity activity = open(APPS);
		activity.twiter.performClick();
		activity.instagram.performClick();
		activity.facebook.performClick();
		activity.shareVideo();
		activity.share.performClick();
		// The intents come back last first.
		for (int i = 0; i < 5; i++) {
			// Click order is twitter, instagram, facebook, shareVideo, share; read newest first, i
			// = 0 and 1 are the choosers from share and shareVideo, and i = 2, 3, 4 are facebook,
			// instagram and twitter, matching APPS[0], [1], [2].
			Intent send = shadowOf(activity).getNextStartedActivity();
			if (i < 2) {
				assertEquals(Intent.ACTION_CHOOSER, send.getAction());
				// The chooser wraps the real send as EXTRA_INTENT; unwrapping it lets the checks
				// below apply to all five.
				send = send.getParcelableExtra(Intent.EXTRA_INTENT);
			} else {
				assertEquals(APPS[i - 2], send.getPackage());
			}
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("content://com.Zenrelin.worldfnaf.myfileprovider/files/p.png",
					send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
			assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		}
	}

	@Test
	public void doneAndBackFinish() {
		for (int id : new int[] { R.id.done, R.id.back }) {
			ShareActivity activity = open();
			activity.findViewById(id).performClick();
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void lengthofvideoReadsDurationOrThrows() {
		ShareActivity activity = open();
		ShadowMediaMetadataRetriever.addMetadata("v.mp4",
				MediaMetadataRetriever.METADATA_KEY_DURATION, "10500");
		assertEquals(10500, activity.lengthofvideo("v.mp4"));
		// With nothing registered for none.mp4, lengthofvideo must throw NumberFormatException
		// rather than return a default.
		assertThrows(NumberFormatException.class, () -> activity.lengthofvideo("none.mp4"));
	}
}
