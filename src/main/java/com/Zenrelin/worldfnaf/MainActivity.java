/*
 * A click asks for any image through ACTION_GET_CONTENT; onActivityResult acts only on PICK_IMAGE
 * with RESULT_OK, streams the chosen content into one fixed file and starts ShareActivity with its
 * absolute path in the "path" extra.
 */
package com.Zenrelin.worldfnaf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Lets the user pick a picture, copies it into the files folder that the FileProvider serves, and
 * opens ShareActivity with it.
 */
public class MainActivity extends Activity {

	private static final int PICK_IMAGE = 1;
	Button choose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		choose = findViewById(R.id.choose);
		choose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_IMAGE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick can bring null data, so this return must come before data.getData() is
		// read.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK) {
			return;
		}
		// Every pick overwrites the same file, so only the latest picture is kept;
		// REPLACE_EXISTING keeps a second pick from failing on the existing file.
		File file = new File(getFilesDir(), "picture");
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			Toast.makeText(this, "Cannot read the picture", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(MainActivity.this, ShareActivity.class);
		intent.putExtra("path", file.getAbsolutePath());
		startActivity(intent);
	}
}
