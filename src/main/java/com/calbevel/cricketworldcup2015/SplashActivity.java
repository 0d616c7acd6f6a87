/*
 * Shows a splash screen for three seconds: it initialises the StartApp ad SDK, adds a bottom
 * banner and spins a loading image, then posts a delayed task that opens MainActivity and finishes
 * itself.
 */
package com.calbevel.cricketworldcup2015;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public class SplashActivity extends Activity {

	ImageView Loading;
	Animation rotate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splesh_activity);
		
		// The SDK is initialised before the banner below is built.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.splash);
		Banner startAppBanner = new Banner(this);
		RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainLayout.addView(startAppBanner, bannerParameters);

		Loading = (ImageView) findViewById(R.id.loading);

		rotate = AnimationUtils.loadAnimation(this, R.anim.rotation);
		// The spinner turns while the splash waits.
		Loading.setAnimation(rotate);
		Loading.setVisibility(View.VISIBLE);

		// The Handler is created on the main thread, so run executes there, where startActivity
		// and view changes are allowed.
		Handler handler = new Handler();
		// MainActivity opens after 3000 ms, or 3 s, and this activity finishes, so back from
		// MainActivity leaves the app.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent i = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(i);
				// utils.fade_in_out is applied right after startActivity, before this activity
				// finishes.
				utils.fade_in_out(SplashActivity.this);
				// The spinner is stopped and hidden before finish so it no longer animates.
				Loading.clearAnimation();
				Loading.setVisibility(View.GONE);
				finish();

			}
		}, 3000);

	}
}
