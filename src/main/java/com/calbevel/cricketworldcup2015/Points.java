/*
 * Shows a cricket points table. onCreate adds an ad banner and starts a spinner. If a connection
 * is found, it runs getPointsTask, which fetches an HTML page with Jsoup off the main thread and
 * sorts its numeric header cells, in turn, into six shared column lists. onPostExecute then binds
 * those lists through PointsAdapter, which pairs each row index with a fixed country code and
 * flag. A navigation drawer and a custom action bar title, taken from the launching intent's
 * "title" extra, are set up alongside.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.banner.Banner;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Points extends Activity implements AdapterView.OnItemClickListener {

	String aagalnu = Things.mno + Things.abc + Things.jkl;
	/**
	 * The page address is the joined prefix plus a fixed path, and it is handed to the task
	 * through its constructor.
	 */
	String url = aagalnu + "mobile_app/icc-worldcup/points_table_main.html";

	ListView listPoints;
	/**
	 * These are parallel column lists: entry n of each belongs to the same table row. The
	 * background task fills them, and the adapter reads these same list objects, since only
	 * references are passed to it.
	 */
	ArrayList<String> pMatch, pWon, pLost, pNR, pPoints, pNRR;
	/**
	 * Rows are labelled by position, so index n of CCodeList and index n of CFlagList must
	 * describe the same team, in the same order and length. Row labels come from here, not from
	 * the page.
	 */
	String CCodeList[] = { "NZL", "LKA", "AUS", "GBR", "BGD", "AFG", "SCD",
			"IND", "ZAF", "PAK", "WIN", "ZWE", "IRL", "UAE" };
	int[] CFlagList = { R.drawable.zealand, R.drawable.lanka,
			R.drawable.australia, R.drawable.england, R.drawable.bangla,
			R.drawable.afghan, R.drawable.scotland, R.drawable.india,
			R.drawable.safrica, R.drawable.pak, R.drawable.windies,
			R.drawable.zimbabwe, R.drawable.ireland, R.drawable.arab };

	ConnectionDetector cd;
	boolean isInternetPresent = false;

	ImageView Loading;
	Animation rotate;

	CustomSliderList slideAdapter;
	String title;
	DrawerLayout drawerLayout;
	ActionBarDrawerToggle drawerListner;
	ListView listView;

	@Override
	public void onBackPressed() {
		// Back opens MainActivity in a fresh task, clearing the existing stack, with no transition
		// animation, and then finishes this activity.
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		overridePendingTransition(0, 0);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.points_activity);

		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.container);
		Banner startAppBanner = new Banner(this);
		RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The banner is pinned to the bottom centre of the container.
		mainLayout.addView(startAppBanner, bannerParameters);
		listPoints = (ListView) findViewById(R.id.listPoints);

		Loading = (ImageView) findViewById(R.id.loading);

		rotate = AnimationUtils.loadAnimation(this, R.anim.rotation);
		// The spinner keeps turning until onPostExecute clears it. With no connection the task
		// never runs, so it keeps turning.
		Loading.startAnimation(rotate);

		pMatch = new ArrayList<String>();
		pWon = new ArrayList<String>();
		pLost = new ArrayList<String>();
		pNR = new ArrayList<String>();
		pPoints = new ArrayList<String>();
		pNRR = new ArrayList<String>();

		// Connectivity is checked once here, and nothing in this activity retries the download
		// later.
		cd = new ConnectionDetector(getApplicationContext());
		// Check if Internet present
		isInternetPresent = cd.isConnectingToInternet();

		// Check for internet connection
		if (isInternetPresent) {
			// using jsoup library for parsing html from web page
			new getPointsTask(url).execute();
		} else {
			// if no internet connection is present
			Toast.makeText(getApplicationContext(), "Internet connectivity issue", Toast.LENGTH_LONG)
					.show();
		}
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		listView = (ListView) findViewById(R.id.drawerList);
		listView.setOnItemClickListener(this);
		// Both drawer callbacks only call super, so opening and closing the drawer has no extra
		// effect here.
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

		// ActionbarView
		getActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM
						| ActionBar.DISPLAY_HOME_AS_UP
						| ActionBar.DISPLAY_USE_LOGO);
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.sample_titlebar, null);
		TextView tv = (TextView) v.findViewById(R.id.textSlider);
		// getStringExtra returns null when the launching intent carries no "title" extra.
		title = getIntent().getStringExtra("title");
		tv.setText(title);

		drawerLayout.setDrawerListener(drawerListner);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.back_strip));
		getActionBar().setCustomView(v);
		slideAdapter = new CustomSliderList(this, CustomSliderList.name);
		listView.setAdapter(slideAdapter);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has
		// occurred.
		drawerListner.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toggle consumes the home/up tap to open or close the drawer, and every other item
		// falls through to super.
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

	/**
	 * Only the tapped drawer row is marked checked; no navigation happens here.
	 */
	private void selectItem(int position) {
		listView.setItemChecked(position, true);

	}

	/**
	 * The task fetches and parses the page on a background thread, then binds the results on the
	 * main thread.
	 */
	class getPointsTask extends AsyncTask<Void, Void, Void> {
		String URL;

		public getPointsTask(String url) {
			URL = url;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// This runs on the main thread after doInBackground, including when the page failed to
			// load. In that case the lists are empty and getCount gives 0, so the table shows no
			// rows.
			PointsAdapter adapter = new PointsAdapter(pMatch, pWon, pLost, pNR,
					pPoints, pNRR, CCodeList, CFlagList);
			listPoints.setAdapter(adapter);

			Loading.clearAnimation();
			Loading.setVisibility(View.INVISIBLE);

			adapter.notifyDataSetChanged();

		}

		@Override
		protected Void doInBackground(Void... params) {
			Document doc = null;
			try {

				// maxBodySize(0) removes Jsoup's body size limit, and timeout(60000) allows 60 s.
				// An IOException is only printed and leaves doc null.
				doc = Jsoup
						.connect(URL)
						.userAgent(
								"Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0")
						.maxBodySize(0).timeout(60000).get();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// page could not be loaded; show an empty table
			if (doc == null) {
				return null;
			}
			// Country names are only logged. Blank cells, whether "&nbsp;" text, a single space or
			// a non-breaking space, are skipped.
			Elements titleDiv = doc.select("td[class=h4_tag]");
			for (Element div : titleDiv) {
				String Country = div.text();
				if (!Country.equals("&nbsp;") && !Country.equals(" ") && !Country.equals("\u00A0")) {
					Log.i("Country", div.text());
				}
			}
			// count advances only for cells that pass isNumeric, so non-numeric cells do not shift
			// the cycle. Numeric cell k goes to a list chosen by k mod 6: cells 1 to 6 go to
			// Match, Won, Lost, NR, Points and NRR, and cell 7 starts the next row's Match. An
			// empty cell also passes isNumeric and takes a slot.
			int count = 0;
			Elements pointsDiv = doc.select("th[align=center]");
			for (Element div : pointsDiv) {
				String cell = div.text();
				if (isNumeric(cell)) {
					count += 1;
					if (count % 6 == 1) {
						Log.i("Match", cell);
						pMatch.add(cell);
					} else if (count % 6 == 2) {
						Log.i("Won", cell);
						pWon.add(cell);
					} else if (count % 6 == 3) {
						Log.i("Lost", cell);
						pLost.add(cell);
					} else if (count % 6 == 4) {
						Log.i("NR", cell);
						pNR.add(cell);
					} else if (count % 6 == 5) {
						Log.i("Points", cell);
						pPoints.add(cell);
					} else if (count % 6 == 0) {
						Log.i("NRR", cell);
						pNRR.add(cell);

					}
				}

			}
			// Image sources are made absolute by dropping "../" segments and adding a fixed host
			// prefix. They are only logged, because the shown flags come from CFlagList.
			Elements imageDiv = doc.select("th[scope=col]").select("img");

			for (Element div : imageDiv) {
				String images = "http://www.cricwindow.com/"
						+ div.attr("src").replace("../", "");
				Log.i("Images", images);

			}
			return null;

		}

	}

	/**
	 * True when the whole string parses as a number written as the page writes it, with dot
	 * decimals (Locale.US), whatever the device's locale. An empty
	 * string also returns true, because zero characters consumed equals length zero, so an empty
	 * cell counts as a column.
	 */
	public boolean isNumeric(String str) {
		NumberFormat formatter = NumberFormat.getInstance(Locale.US);
		ParsePosition pos = new ParsePosition(0);
		formatter.parse(str, pos);
		return str.length() == pos.getIndex();
	}

	/**
	 * Position n reads entry n from each column list and from both label arrays, so every list
	 * must hold at least getCount entries.
	 */
	class PointsAdapter extends BaseAdapter {

		ArrayList<String> pMatch, pWon, pLost, pNR, pPoints, pNRR;
		String[] CCodeList;
		int[] CFlagList;

		public PointsAdapter(ArrayList<String> pMatch, ArrayList<String> pWon,
				ArrayList<String> pLost, ArrayList<String> pNR,
				ArrayList<String> pPoints, ArrayList<String> pNRR,
				String[] CCodeList, int[] CFlagList) {
			this.pMatch = pMatch;
			this.pWon = pWon;
			this.pLost = pLost;
			this.pNR = pNR;
			this.pPoints = pPoints;
			this.pNRR = pNRR;
			this.CCodeList = CCodeList;
			this.CFlagList = CFlagList;

		}

		@Override
		public int getCount() {
			// Only complete rows are counted: pNRR, the last of the six-cell cycle, is the shortest
			// list. Rows are labelled from CCodeList and CFlagList, so there are no more than those.
			return Math.min(pNRR.size(), CCodeList.length);
		}

		@Override
		public Object getItem(int position) {
			// The item for a row is its matches-played string.
			return pMatch.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// A recycled row reuses the ViewPoints stored in its tag, so findViewById runs only
			// once per inflated row.
			ViewPoints holder = null;

			if (row == null) {
				LayoutInflater inflator = getLayoutInflater();
				row = inflator.inflate(R.layout.points_sample, parent, false);
				holder = new ViewPoints(row);
				row.setTag(holder);
			} else {
				holder = (ViewPoints) row.getTag();
			}

			holder.pimage.setImageResource(CFlagList[position]);
			holder.pteam.setText(CCodeList[position]);
			holder.pwon.setText(pWon.get(position));
			holder.plost.setText(pLost.get(position));
			holder.pmatch.setText(pMatch.get(position));
			holder.pnr.setText(pNR.get(position));
			holder.pnrr.setText(pNRR.get(position));
			holder.ppoints.setText(pPoints.get(position));
			// Backgrounds alternate by index: positions 0, 2, 4 get one colour and 1, 3, 5 the
			// other.
			if (position % 2 == 0) {
				row.setBackgroundResource(R.color.aachhoDholo);
			} else {

				row.setBackgroundResource(R.color.dholo);
			}

			return row;
		}
	}

	/**
	 * Holds the row's child views after a single lookup, so getView can fill recycled rows without
	 * searching again.
	 */
	class ViewPoints {
		TextView pteam, pmatch, pwon, plost, pnr, ppoints, pnrr;
		ImageView pimage;
		LinearLayout linColor;

		public ViewPoints(View v) {
			pteam = (TextView) v.findViewById(R.id.pteam);
			pmatch = (TextView) v.findViewById(R.id.pmatch);
			pwon = (TextView) v.findViewById(R.id.pwon);
			plost = (TextView) v.findViewById(R.id.plost);
			pnr = (TextView) v.findViewById(R.id.pnr);
			ppoints = (TextView) v.findViewById(R.id.ppoints);
			pnrr = (TextView) v.findViewById(R.id.pnrr);
			pimage = (ImageView) v.findViewById(R.id.pimage);
			linColor = (LinearLayout) v.findViewById(R.id.linColor);
		}
	}

}
