/* Replacement for a filter SDK that cannot be had: builds one preview bitmap per filter. */
package com.android.services;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.android.FilterSdk;

import java.util.ArrayList;
import java.util.List;

public class CreateFiltersPreviewAsync extends AsyncTaskLoader<Object> {

	public CreateFiltersPreviewAsync(Context context) {
		super(context);
	}

	@Override
	public Object loadInBackground() {
		Bitmap source = Bitmap.createBitmap(new int[] { Color.RED, Color.GREEN,
				Color.BLUE, Color.YELLOW }, 2, 2, Bitmap.Config.ARGB_8888);
		List<Bitmap> previews = new ArrayList<Bitmap>();
		for (ColorMatrix filter : FilterSdk.FILTERS) {
			Bitmap preview = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
			Paint paint = new Paint();
			paint.setColorFilter(new ColorMatrixColorFilter(filter));
			new Canvas(preview).drawBitmap(source, 0, 0, paint);
			previews.add(preview);
		}
		return previews;
	}
}
