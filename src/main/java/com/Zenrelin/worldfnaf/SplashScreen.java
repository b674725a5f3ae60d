/*
 * Runs at launch: it initialises the filter SDK, then loads an interstitial ad and builds filter
 * preview bitmaps in a loader at the same time, under a progress dialog that cannot be cancelled.
 * A failed ad load or a finished loader calls startMainActivity, while a loaded ad is shown unless
 * the screen has been paused. The interstitialCanceled flag set in onPause, and the check flag,
 * are the state shared by the ad callbacks, the lifecycle methods and the loader callbacks.
 */
package com.Zenrelin.worldfnaf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;

import com.android.FilterSdk;
import com.android.services.CreateFiltersPreviewAsync;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends Activity {

	private static final int WAIT_TIME = 3000;
	boolean check = true;
	ProgressDialog progress;
	private InterstitialAd interstitial;
	private boolean interstitialCanceled = false;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		FilterSdk.init(this);
		setContentView(R.layout.activity_splash);

		progress = new ProgressDialog(this,
				ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progress.setMessage("Loading");

		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId(getResources().getString(R.string.add_idntra));
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// Once the screen has paused, the ad is not shown over whatever is in front;
				// onResume handles it instead.
				if (!interstitialCanceled)
					interstitial.show();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				startMainActivity();

			}

		});

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading the interstitial.
		interstitial.loadAd(adRequest);
		createFiltersBitmapsPreview();

	}

	@SuppressLint("NewApi")
	private void createFiltersBitmapsPreview() {
		// restartLoader with id 0 replaces any earlier loader with that id, and forceLoad starts
		// the work at once.
		getLoaderManager().restartLoader(0, null,
				new LoaderManager.LoaderCallbacks<Object>() {

					@Override
					public Loader<Object> onCreateLoader(int id, Bundle args) {
						progress.show();
						progress.setCancelable(false);
						return new CreateFiltersPreviewAsync(
								SplashScreen.this);
					}

					@Override
					public void onLoadFinished(Loader<Object> loader,
							Object data) {
						if (progress.isShowing()) {
							progress.dismiss();
						}

						// Destroying loader 0 stops it from delivering its result again to this
						// activity.
						getLoaderManager().destroyLoader(0);
						
						startMainActivity();
					}

					@Override
					public void onLoaderReset(Loader<Object> loader) {
						getLoaderManager().destroyLoader(0);
					}
				}).forceLoad();
	}

	@Override
	public void onPause() {
		// Showing the interstitial covers this activity and triggers onPause, so the flag is set
		// both after the ad appears and when the user leaves.
		interstitialCanceled = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On return, an ad that loaded while the screen was paused is shown now; otherwise a
		// screen that was paused moves straight on to MainActivity.
		if (interstitial.isLoaded()) {
			interstitial.show();
		} else if (interstitialCanceled) {
			startMainActivity();
		}
	}

	/**
	 * The ad failure, the finished loader and onResume can each call this. The flag lets
	 * MainActivity start only once, while the dialog is dismissed and finish runs every time.
	 */
	private void startMainActivity() {
		if (check) {
			check = false;
			Intent intent = new Intent(SplashScreen.this,
					MainActivity.class);
			startActivity(intent);
		}
		if (progress.isShowing()) {
			progress.dismiss();
		}
		finish();
	}

}
