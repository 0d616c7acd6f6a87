/*
 * Builds the live score screen and fills its text from one web page. onCreate binds the views,
 * adds the bottom banner, sets up the drawer and the custom action bar title, stores one
 * connectivity result and calls getScore. getScore either runs a new getScoreTask or shows the
 * connectivity alert. The task's pre and post steps run on the UI thread around a background
 * download: the update button is locked and the spinner runs until the joined score lines replace
 * textView1's text.
 */
package com.calbevel.cricketworldcup2015;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.banner.Banner;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Live score screen: fetches the live score page and shows its score lines; the update button
 * fetches it again. It carries the same drawer and action bar as the other screens.
 */
public class LiveScore extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Joins five Things constants in this fixed order; TestUrl appends the page name straight
	 * after it, adding no separator.
	 */
	String Aaglanu = Things.mno + Things.abc + Things.jkl + Things.ghi
			+ Things.def;
	/**
	 * Fixed when the instance is built, before onCreate; LiveScoreTest rewrites the served file
	 * with this name to change what an update fetches.
	 */
	String TestUrl = Aaglanu + "live-score.html";

	TextView textView1;
	Button update;
	ImageView Loading;
	/**
	 * One animation object serves every fetch: onPreExecute starts it and onPostExecute clears it.
	 */
	Animation rotate;

	ConnectionDetector cd;
	/**
	 * Stays false until onCreate sets it; getScore reads it on every call.
	 */
	boolean isInternetPresent = false;

	CustomSliderList slideAdapter;
	String title;
	DrawerLayout drawerLayout;
	/**
	 * Created in onCreate; onPostCreate, onOptionsItemSelected and onConfigurationChanged use it,
	 * so they rely on onCreate having run.
	 */
	ActionBarDrawerToggle drawerListner;
	ListView listView;

	@Override
	public void onBackPressed() {
		// Back returns to a fresh MainActivity in a cleared task, without animation.
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		// Zero for both resource ids turns off the enter and exit animations; it has to follow
		// startActivity to apply to that transition.
		overridePendingTransition(0, 0);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.live_activity);

		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.container);
		// Added as the container's last child, centred along the bottom edge, so it draws over the
		// children added before it.
		Banner startAppBanner = new Banner(this);
		RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainLayout.addView(startAppBanner, bannerParameters);

		textView1 = (TextView) findViewById(R.id.textView1);
		update = (Button) findViewById(R.id.update);
		Loading = (ImageView) findViewById(R.id.loading);

		rotate = AnimationUtils.loadAnimation(this, R.anim.rotation);
		// The animation is attached but the image stays hidden until a fetch starts.
		Loading.setAnimation(rotate);
		Loading.setVisibility(View.INVISIBLE);

		cd = new ConnectionDetector(getApplicationContext());
		// Checked only once, at creation; the update button reuses this value.
		isInternetPresent = cd.isConnectingToInternet();

		// Every tap calls getScore anew; while a task runs, onPreExecute has disabled the button,
		// so taps cannot overlap.
		update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getScore();
			}
		});

		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		listView = (ListView) findViewById(R.id.drawerList);
		listView.setOnItemClickListener(this);
		// The drawable is the toggle's drawer icon and the two strings are its open and close
		// descriptions; the two overrides only call through.
		drawerListner = new ActionBarDrawerToggle(this, drawerLayout,
				R.drawable.menu_icon, R.string.open_the_drawer,
				R.string.close_the_drawer) {

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}
		};

		// The custom view named here is set further down, after its title text is filled.
		getActionBar().setDisplayOptions(
				ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME
						| ActionBar.DISPLAY_HOME_AS_UP
						| ActionBar.DISPLAY_SHOW_CUSTOM);
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.sample_titlebar, null);
		TextView tv = (TextView) v.findViewById(R.id.textSlider);
		// Taken from the starting intent's "title" extra; without that extra this is null and the
		// bar shows empty text.
		title = getIntent().getStringExtra("title");
		tv.setText(title);

		drawerLayout.setDrawerListener(drawerListner);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.back_strip));
		getActionBar().setCustomView(v);

		// Drawer rows come from CustomSliderList.name; this activity's item listener only marks
		// the clicked row checked.
		slideAdapter = new CustomSliderList(this, CustomSliderList.name);
		listView.setAdapter(slideAdapter);

		// Runs last, after every view the task touches is bound; onPreExecute uses update, Loading
		// and rotate.
		getScore();
	}

	/**
	 * Each call creates a new task, because an AsyncTask instance can run only once. Offline, the
	 * alert appears on creation and again on every update tap.
	 */
	private void getScore() {
		if (isInternetPresent) {
			new getScoreTask(TestUrl).execute();
		} else {
			Things.alertInternet(this, "Internet connectivity issue");
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerListner.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes home/up taps to open or close the drawer; other items fall through.
		if (drawerListner.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerListner.onConfigurationChanged(newConfig);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectItem(position);
	}

	private void selectItem(int position) {
		listView.setItemChecked(position, true);
	}

	/**
	 * Fetches the live score page and shows its score cells, one line each, in textView1.
	 */
	class getScoreTask extends AsyncTask<Void, Void, String> {
		/**
		 * Address passed in by getScore; read on the background thread.
		 */
		String URL;

		public getScoreTask(String url) {
			URL = url;
		}

		@Override
		protected void onPreExecute() {
			// Disabled so a second tap cannot start another fetch meanwhile.
			update.setEnabled(false);
			Loading.setVisibility(View.VISIBLE);
			Loading.startAnimation(rotate);
		}

		@Override
		protected void onPostExecute(String result) {
			// Re-enables the button even after a failed fetch, so the user can try again. The text
			// is replaced even when the result is empty.
			update.setEnabled(true);
			Loading.clearAnimation();
			Loading.setVisibility(View.GONE);
			textView1.setText(result);
		}

		@Override
		protected String doInBackground(Void... params) {
			Document doc = null;
			try {
				// Desktop browser user agent; maxBodySize(0) removes Jsoup's body size limit, and
				// timeout is 60000 ms, i.e. 60 s.
				doc = Jsoup
						.connect(URL)
						.userAgent(
								"Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0")
						.maxBodySize(0).timeout(60000).get();
			} catch (IOException e) {
				// Any IOException, such as a timeout or an HTTP error status, leaves doc null.
				e.printStackTrace();
			}
			// page could not be loaded; show no score
			if (doc == null) {
				return "";
			}
			StringBuilder score = new StringBuilder();
			// Matches td cells whose class attribute is exactly "score". Three cells "New Zealand
			// 183 (45 ov)", "Australia 186/3 (33.1 ov)" and "Australia won by 7 wickets" give
			// three lines, one per cell.
			for (Element div : doc.select("td[class=score]")) {
				Log.i("Score", div.text());
				score.append(div.text()).append("\n");
			}
			// trim drops the final newline; with no matching cell the result is "", so the text
			// goes blank.
			return score.toString().trim();
		}
	}
}
