/*
 * Drives MainActivity's pick flow under Robolectric: clicks the button, checks the pick intent,
 * then answers it once cancelled and once with a picture.
 */
package com.Zenrelin.worldfnaf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void pickedPictureOpensShareActivityWithACopyAndCancelStartsNothing() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(main);
		main.choose.performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// A cancel carrying null data must start nothing and must not fail on reading that data.
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());

		byte[] picture = { 1, 2, 3 };
		Uri uri = Uri.parse("content://media/1");
		// The shadow content resolver serves these three bytes for the URI, so openInputStream
		// works without a real provider.
		shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		Intent share = shadow.getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// Reading back the file named by the path extra proves the picture was copied byte for
		// byte.
		assertArrayEquals(picture, Files.readAllBytes(Paths.get(share.getStringExtra("path"))));
	}
}
