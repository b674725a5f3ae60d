/* Replacement for a filter SDK that cannot be had: sets up a small set of colour filters. */
package com.android;

import android.content.Context;
import android.graphics.ColorMatrix;

import java.util.ArrayList;
import java.util.List;

public class FilterSdk {

	/** Grey, sepia and invert. */
	public static final List<ColorMatrix> FILTERS = new ArrayList<ColorMatrix>();

	public static void init(Context context) {
		FILTERS.clear();
		ColorMatrix grey = new ColorMatrix();
		grey.setSaturation(0);
		ColorMatrix sepia = new ColorMatrix();
		sepia.setScale(1f, 0.85f, 0.65f, 1f);
		sepia.preConcat(grey);
		FILTERS.add(grey);
		FILTERS.add(sepia);
		FILTERS.add(new ColorMatrix(new float[] { -1, 0, 0, 0, 255, 0, -1, 0,
				0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0 }));
	}
}
