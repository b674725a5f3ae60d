/*
 * Shows an image whose file path comes in the launching intent's "path" extra, and lets the user
 * send that file to other apps. onCreate decodes the file into the preview, loads a banner and an
 * interstitial ad, and checks whether three social apps are installed. An installed app gets its
 * coloured icon and this activity as click listener, while a missing one gets the alternate
 * drawable and no listener. Every share action wraps the same file in a FileProvider content URI
 * with read permission and sends it with ACTION_SEND, either to one named package or through a
 * chooser, so the path field set in onCreate must be in place before any of them runs.
 */
package com.Zenrelin.worldfnaf;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class ShareActivity extends Activity implements View.OnClickListener {
	TextView done;
	ImageButton facebook, instagram, twiter, share;
	String path;
	Intent intent;
	ImageView back, imageview;
	Bitmap bitmap;
	int maxValue;
	int value;

	/**
	 * Each instance loads its own ad in onCreate, so no finished screen stays reachable through it.
	 */
	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);

		// Loading starts here so the ad may be ready by the time a share button is pressed; the
		// click handlers never wait for it.
		interstitial = new InterstitialAd(ShareActivity.this);
		interstitial.setAdUnitId(getResources().getString(R.string.add_idntra));

		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitial.loadAd(interstitialRequest);

		AdView adView = findViewById(R.id.adView);

		// The emulator is registered as a test device, so banner requests from an emulator get
		// test ads.
		AdRequest adRequest = new AdRequest.Builder()

				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)

				.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();

		adView.loadAd(adRequest);

		facebook = findViewById(R.id.facebook);
		instagram = findViewById(R.id.instagram);
		share = findViewById(R.id.share);
		twiter = findViewById(R.id.twiter);
		back = findViewById(R.id.back);

		imageview = findViewById(R.id.imageView);
		intent = getIntent();
		// If the extra is missing, path is null: decodeFile then returns null and the preview
		// stays empty, and new File(path) in any share action throws NullPointerException.
		path = intent.getStringExtra("path");

		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 1 decodes the file at full resolution with no downscaling.
		options.inSampleSize = 1;

		// decodeFile returns null for a file it cannot read or decode; setImageBitmap(null) just
		// leaves the view blank.
		bitmap = BitmapFactory.decodeFile(path, options);

		imageview.setImageBitmap(bitmap);

		// The listener is attached only in the installed branch, so onClick only ever sees the ids
		// of installed apps, and tapping a missing app's icon does nothing.
		if (checkapp("com.facebook.katana")) {
			facebook.setImageDrawable(getResources().getDrawable(
					R.drawable.facebook));
			facebook.setOnClickListener(this);
		} else {
			facebook.setImageDrawable(getResources().getDrawable(
					R.drawable.facebook1));
		}
		if (checkapp("com.instagram.android")) {
			instagram.setImageDrawable(getResources().getDrawable(
					R.drawable.instagram));
			instagram.setOnClickListener(this);
		} else {
			instagram.setImageDrawable(getResources().getDrawable(
					R.drawable.instagram1));
		}
		if (checkapp("com.twitter.android")) {
			twiter.setImageDrawable(getResources()
					.getDrawable(R.drawable.twitter));
			twiter.setOnClickListener(this);
		} else {
			twiter.setImageDrawable(getResources().getDrawable(
					R.drawable.twitter1));
		}
		done = findViewById(R.id.done);
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The ad is shown only if it has already loaded, and the chooser starts right
				// after either way.
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
				File f = new File(path);

				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
				sendIntent.setType("image/*");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Image");
				// getUriForFile turns the file into a content URI under this authority, and throws
				// IllegalArgumentException if the file lies outside the paths the provider is set
				// up to share.
				Uri fileUri = FileProvider.getUriForFile(getApplicationContext(),
						"com.Zenrelin.worldfnaf.myfileprovider",f);
				// Without this grant, the receiving app could not open the content URI.
				sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
				startActivity(Intent.createChooser(sendIntent, "Share"));
			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * getApplicationInfo throws NameNotFoundException for a package the package manager does not
	 * report, which maps to false; flag 0 asks for no extra info.
	 */
	private boolean checkapp(String pac) {

		boolean app_installed = false;
		try {
			PackageManager pm = getPackageManager();
			pm.getApplicationInfo(pac, 0);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.facebook:

			if (interstitial.isLoaded()) {
				interstitial.show();
			}

			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Video");
			Uri fileUri = FileProvider.getUriForFile(getApplicationContext(),
					"com.Zenrelin.worldfnaf.myfileprovider", new File(
							path));
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
			// setPackage sends the intent straight to that one app, with no chooser; startActivity
			// throws ActivityNotFoundException if that app cannot take ACTION_SEND for images.
			shareIntent.setPackage("com.facebook.katana");
			startActivity(shareIntent);
			break;
		case R.id.twiter:

			Intent twiterIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			twiterIntent.setType("image/*");
			twiterIntent.putExtra(Intent.EXTRA_SUBJECT, "Video");

			Uri twiterIntentUri = FileProvider.getUriForFile(getApplicationContext(),
					"com.Zenrelin.worldfnaf.myfileprovider", new File(
							path));
			twiterIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			twiterIntent.putExtra(Intent.EXTRA_STREAM, twiterIntentUri);
			// Targets the Twitter app directly, in the same way as the Facebook case.
			twiterIntent.setPackage("com.twitter.android");
			startActivity(twiterIntent);
			break;
		case R.id.instagram:
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
			Intent instagramIntent = new Intent(android.content.Intent.ACTION_SEND);
			instagramIntent.setType("image/*");
			instagramIntent.putExtra(Intent.EXTRA_SUBJECT, "Video");
			Uri instagramUri = FileProvider.getUriForFile(getApplicationContext(),
					"com.Zenrelin.worldfnaf.myfileprovider", new File(
							path));
			instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			instagramIntent.putExtra(Intent.EXTRA_STREAM, instagramUri);
			// Targets the Instagram app directly, in the same way as the Facebook case.
			instagramIntent.setPackage("com.instagram.android");
			startActivity(instagramIntent);
			break;

		}

	}

	public void handler1() {

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
			}
		}, maxValue);
	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	public int lengthofvideo(String path) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		String time;
		try {
			retriever.setDataSource(path);
			time = retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		} finally {
			try {
				retriever.release();
			} catch (IOException e) {
				// Nothing more can be freed; the duration, if read, still stands.
			}
		}
		long timeInmillisec = Long.parseLong(time);

		return (int) timeInmillisec;
	}

	/**
	 * Sends the same file as the share button, but shows no ad; it reads the path field, so it
	 * only works after onCreate has set it.
	 */
	public void shareVideo() {

		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.setType("image/*");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Video");
		
		Uri fileUri = FileProvider.getUriForFile(getApplicationContext(),
				"com.Zenrelin.worldfnaf.myfileprovider", new File(
						path));
		sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
		
		startActivity(Intent.createChooser(sendIntent, "Share"));

	}

}
