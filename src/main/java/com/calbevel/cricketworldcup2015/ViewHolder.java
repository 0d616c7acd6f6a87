/*
 * Caches a row's textSlider label so recycled rows skip findViewById.
 */
package com.calbevel.cricketworldcup2015;

import android.view.View;
import android.widget.TextView;

class ViewHolder {
	TextView tv;

	public ViewHolder(View view) {
		tv = (TextView) view.findViewById(R.id.textSlider);
	}
}
