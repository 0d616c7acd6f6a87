/*
 * TextView that draws its text in the fonts/marker.ttf asset. Each of the three constructors,
 * whether called from code or by layout inflation with attributes and a style, loads that typeface
 * and applies it.
 */
package com.calbevel.cricketworldcup2015;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarkerTextView extends TextView {

	final private Context c;

	public MarkerTextView(final Context c) {
		super(c);
		this.c = c;
		final Typeface tfs = Typeface.createFromAsset(c.getAssets(),
				"fonts/marker.ttf");
		this.setTypeface(tfs);
	}

	public MarkerTextView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

		c = context;
		final Typeface tfs = Typeface.createFromAsset(c.getAssets(),
				"fonts/marker.ttf");

		this.setTypeface(tfs);

	}

	/**
	 * This two-argument form is the one the layout inflater calls when the view is declared in
	 * XML.
	 */
	public MarkerTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		c = context;
		final Typeface tfs = Typeface.createFromAsset(c.getAssets(),
				"fonts/marker.ttf");

		this.setTypeface(tfs);

	}

}
