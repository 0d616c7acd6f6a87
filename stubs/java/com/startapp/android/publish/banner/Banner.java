// Stand-in for the StartApp ad SDK's banner, which can't be had here: an empty view, gone from the
// layout, that shows no ads, so the screens can add it to their layouts. Not the SDK's code.
package com.startapp.android.publish.banner;

import android.app.Activity;
import android.view.View;

public class Banner extends View {

	public Banner(Activity activity) {
		super(activity);
		setVisibility(GONE);
	}
}
