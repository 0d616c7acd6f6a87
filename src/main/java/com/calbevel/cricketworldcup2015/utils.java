/*
 * Applies the fade-in/fade-out pair to the activity's pending transition; call it right after
 * startActivity or finish.
 */
package com.calbevel.cricketworldcup2015;

import android.app.Activity;

public class utils {
	public static void fade_in_out(Activity c) {
		c.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
