/*
 * Shows one country's cricket squad in a grid. Choosing a country in the spinner builds a page URL
 * from Aaglanu plus that country's entry in CountryPlayersUrl, then starts getPlayersTask. The
 * task clears the three shared lists on the UI thread, fills them in the background by scraping
 * player headings, role cells and image tags with Jsoup, and then hands them to a new
 * playerAdapter, which pairs the lists by index. Images load through the Universal Image Loader
 * singleton with the options built in onCreate, and Back always starts MainActivity in a fresh
 * task.
 */
package com.calbevel.cricketworldcup2015;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.startapp.android.publish.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Squads extends Activity implements
		AdapterView.OnItemClickListener {

	ActionBarDrawerToggle drawerListner;
	DrawerLayout drawerLayout;
	ListView listView;
	CustomSliderList slideAdapter;
	/**
	 * Last spinner position; it is written only in onItemSelected.
	 */
	int position;
	Spinner spinCountries;
	/**
	 * Parallel to countryPlayersUrl by index: the spinner shows this array, and the selected index
	 * picks the URL, so both arrays must line up and be equally long.
	 */
	String[] countryPlayersList;
	String[] countryPlayersUrl;

	// Base URL of the squad pages, assembled from the fragments in Things
	String Aaglanu = Things.mno + Things.abc + Things.jkl
			+ Things.ghi + Things.def;

	String TestUrl = "";
	/**
	 * Shared between getPlayersTask, which clears and refills these lists, and the playerAdapter
	 * built from them after each load.
	 */
	ArrayList<String> PlayerImage;
	ArrayList<String> PlayerName;
	ArrayList<String> PlayerTalent;
	GridView gridPlayers;
	ImageView Loading;
	Animation rotate;
	String title;
	ConnectionDetector cd;
	boolean isInternetPresent = false;
	ImageLoader imageLoader;
	DisplayImageOptions options;

	/**
	 * Starts MainActivity with NEW_TASK and CLEAR_TASK, so Back drops the whole current task
	 * instead of returning to earlier screens; (0, 0) suppresses the transition animation.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		overridePendingTransition(0, 0);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.players_activity);

		// The banner is appended after the existing children of the container, below the grid.
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.container);
		Banner startAppBanner = new Banner(this);
		RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		mainLayout.addView(startAppBanner, bannerParameters);

		// Created before any task runs, so the clear() calls in onPreExecute find non-null lists.
		PlayerImage = new ArrayList<String>();
		PlayerName = new ArrayList<String>();
		PlayerTalent = new ArrayList<String>();
		gridPlayers = (GridView) findViewById(R.id.gridPlayers);
		countryPlayersList = getResources().getStringArray(
				R.array.CountryPlayersList);
		countryPlayersUrl = getResources().getStringArray(
				R.array.CountryPlayersUrl);
		Loading = (ImageView) findViewById(R.id.loading);
		spinCountries = (Spinner) findViewById(R.id.spinCountries);
		// Given the application context, but the inflation inside uses the activity's own
		// getLayoutInflater.
		CountryAdapter adapter1 = new CountryAdapter(getApplicationContext(),
				R.layout.custom_spinner, countryPlayersList);

		spinCountries.setAdapter(adapter1);

		rotate = AnimationUtils.loadAnimation(this, R.anim.rotation);

		Loading.setAnimation(rotate);
		Loading.setVisibility(View.INVISIBLE);

		// The singleton must be initialized before playerAdapter.getView calls displayImage on it.
		imageLoader = ImageLoader.getInstance(); // Get singleton instance
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		// An empty URI shows notland1 and a failed load shows notland2. Images are cached on disk,
		// decoded as RGB_565 and faded in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.notland1)
				.showImageOnFail(R.drawable.notland2).resetViewBeforeLoading(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		// Default URL for index 0; the spinner's first selection event overwrites it.
		TestUrl = Aaglanu + countryPlayersUrl[0];

		cd = new ConnectionDetector(getApplicationContext());

		// Read once here, and the spinner listener uses this stored value rather than checking
		// again on each selection.
		isInternetPresent = cd.isConnectingToInternet();

		// Android also reports the spinner's initial selection after layout, and that event
		// triggers the first squad load.
		spinCountries
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {

						position = pos;
						// For example, pos 2 gives Aaglanu + countryPlayersUrl[2].
						TestUrl = Aaglanu + countryPlayersUrl[pos];

						// No second task can begin mid-load, because onPreExecute disables the
						// spinner until onPostExecute runs.
						if (isInternetPresent)
							new getPlayersTask(TestUrl).execute();
						else
					Toast.makeText(getApplicationContext(),
									"Internet connectivity issue",
									Toast.LENGTH_LONG).show();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						TestUrl = Aaglanu + countryPlayersUrl[0];
					}
				});

		Log.i("URRRLLLL", TestUrl);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		listView = (ListView) findViewById(R.id.drawerList);
		listView.setOnItemClickListener(this);

		// The toggle ties the home button to the drawer; its overrides only call through to the
		// base class.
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

		getActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO
				| ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP
				| ActionBar.DISPLAY_SHOW_CUSTOM);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.sample_titlebar, null);
		TextView tv = (TextView) v.findViewById(R.id.textSlider);
		// The title text comes from the launching intent's "title" extra and is shown in the
		// custom action bar view.
		title = getIntent().getStringExtra("title");
		tv.setText(title);

		drawerLayout.setDrawerListener(drawerListner);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.back_strip));
		getActionBar().setCustomView(v);

		// Fills the drawer list from the static CustomSliderList.name data.
		slideAdapter = new CustomSliderList(Squads.this, CustomSliderList.name);
		listView.setAdapter(slideAdapter);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Called after state restore, so the toggle's indicator matches whether the drawer is
		// open.
		drawerListner.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets the first chance at the home item, which opens or closes the drawer.
		if (drawerListner.onOptionsItemSelected(item)) {
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerListner.onConfigurationChanged(newConfig);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		selectItem(position);

	}

	/**
	 * Only marks the clicked drawer row as checked; no navigation happens here.
	 */
	private void selectItem(int position) { // this will take place if a user
											// clicks on list item
		listView.setItemChecked(position, true);
	}

	/**
	 * Both views inflate a fresh row on every call, ignoring convertView. The closed spinner uses
	 * custom_spinner and the open list uses sample_custom_spinner. Text comes from the outer
	 * countryPlayersList, the same array passed to the constructor.
	 */
	public class CountryAdapter extends ArrayAdapter<String> {

		public CountryAdapter(Context ctx, int txtViewResourceId,
				String[] objects) {
			super(ctx, txtViewResourceId, objects);
		}

		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}

		@Override
		public View getDropDownView(int position,
				View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.sample_custom_spinner, parent, false);
			TextView label = (TextView) row.findViewById(R.id.textSpinner);
			label.setText(countryPlayersList[position]);
			return row;
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.custom_spinner, parent, false);
			TextView label = (TextView) row.findViewById(R.id.textSpinner);
			label.setText(countryPlayersList[position]);
			return row;
		}

	}

	/**
	 * Loads one squad page per run. onPreExecute resets the UI and lists, doInBackground fills the
	 * lists off the UI thread, and onPostExecute binds them to a new adapter.
	 */
	class getPlayersTask extends AsyncTask<Void, Void, Void> {
		String URL;

		public getPlayersTask(String url) {
			this.URL = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The spinner, shown grid and lists stay locked from here until onPostExecute
			// re-enables the spinner.
			spinCountries.setEnabled(false);
			Loading.setVisibility(View.VISIBLE);
			Loading.startAnimation(rotate);
			gridPlayers.setVisibility(View.INVISIBLE);
			// the shown adapter holds these lists, which are cleared and refilled below
			gridPlayers.setAdapter(null);

			// Clearing the lists in place keeps the field references that the next playerAdapter
			// will receive.
			if (PlayerName != null)
				PlayerName.clear();
			else
				PlayerName = new ArrayList<String>();
			if (PlayerImage != null)
				PlayerImage.clear();
			else
				PlayerImage = new ArrayList<String>();
			if (PlayerTalent != null)
				PlayerTalent.clear();
			else
				PlayerTalent = new ArrayList<String>();

		}

		@Override
		protected void onPostExecute(Void result) {
			spinCountries.setEnabled(true);
			Loading.clearAnimation();
			Loading.setVisibility(View.GONE);
			gridPlayers.setVisibility(View.VISIBLE);

			// If the fetch failed, all three lists are empty, so getCount is 0 and the grid shows
			// nothing.
			playerAdapter adapter = new playerAdapter(PlayerImage, PlayerName,
					PlayerTalent);
			gridPlayers.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		@Override
		protected Void doInBackground(Void... params) {
			Document doc = null;
			try {
				// Sends a desktop browser user agent. maxBodySize(0) removes the body size limit,
				// and the timeout is 60000 ms, or 60 s.
				doc = Jsoup
								.connect(URL)
								.userAgent(
										"Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0")
								.maxBodySize(0).timeout(60000).get();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// On an IOException, doc stays null, so the task returns with the lists still empty
			// from onPreExecute.
			if (doc == null) {
				return null;
			}
			int count = 0;
			// Headings are taken in page order. For example, 16 matching headings yield 15 names.
			Elements titleDiv = doc.select("th[class=h4_bold]");
			for (Element div : titleDiv) {
				++count;
				// the first heading is not a player name
				if (count != 1) {
					Log.i("Squads", div.text());
					PlayerName.add(div.text());
				}

			}

			// Cells whose text is not a listed role are dropped, so only role cells add to
			// PlayerTalent, in page order.
			Elements roleDiv = doc.select("td[class=h5]");
			for (Element div : roleDiv) {
				String Roles = div.text();
				// accept known roles, including misspellings used on the page
				if (Roles.equals("Wicketkeeper") || Roles.equals("Batsman")
						|| Roles.equals("All Rounder")
						|| Roles.equals("All rounder")
						|| Roles.equals("All Ronder")
						|| Roles.equals("All Rouder") || Roles.equals("Bowler")|| Roles.equals ("Bolwer") || Roles.equals("Opening Batsman") || Roles.equals ("Wkcketkeeper")) {
					Log.i("Roles", div.text());
					// The replaces are case-sensitive. "All Ronder" becomes "All Rounder", "All
					// rounder" becomes "All Rounder", and "All Rounder" is left unchanged.
					PlayerTalent.add(div.text()
							.replace("Rouder", "Rounder")
							.replace("Ronder", "Rounder")
							.replace("rounder", "Rounder") .replace("Wkcketkeeper","Wicketkeeper").replace("Bolwer","Bowler"));
				}

			}
			
			// Keeps only matches 11 through 26 in document order, 16 images at most.
			int countImage = 0;
			Elements imageDiv = doc.select("th[scope=col]").select("img");
			for (Element div : imageDiv) {
				++countImage;
				if (countImage > 10 && countImage < 27) {

					Log.i("Images",
							"http://www.cricwindow.com/"
									+ div.attr("src").replace("..", ""));
					// Every ".." in src is removed before the host prefix is added.
					PlayerImage.add("http://www.cricwindow.com/"
							+ div.attr("src").replace("..", ""));
				}

			}

			Log.i("PlayerImage", String.valueOf(PlayerImage.size()));
			Log.i("PlayerTalent", String.valueOf(PlayerTalent.size()));
			Log.i("PlayerName", String.valueOf(PlayerName.size()));
			return null;
		}

	}

	/**
	 * Lists are parallel by position. getCount follows the shortest of them, so get() stays
	 * within PlayerName, PlayerTalent and PlayerImage.
	 */
	public class playerAdapter extends BaseAdapter {
		ArrayList<String> PlayerImage;
		ArrayList<String> PlayerName;
		ArrayList<String> PlayerTalent;

		public playerAdapter(ArrayList<String> PlayerImage,
				ArrayList<String> PlayerName, ArrayList<String> PlayerTalent) {
			this.PlayerImage = PlayerImage;
			this.PlayerName = PlayerName;
			this.PlayerTalent = PlayerTalent;
		}

		@Override
		public int getCount() {
			// For example, 15 names, 15 roles and 16 images give 15 cells.
			return Math.min(PlayerName.size(), Math.min(PlayerTalent.size(), PlayerImage.size()));
		}

		@Override
		public Object getItem(int position) {
			return PlayerName.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when given, and its tagged ViewPlayers avoids repeated findViewById
		 * calls.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewPlayers holder = null;
			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.players_sample, parent, false);
				holder = new ViewPlayers(row);
				row.setTag(holder);
			} else {
				holder = (ViewPlayers) row.getTag();

			}

			holder.playerName.setText(PlayerName.get(position));
			holder.playerTalent.setText(PlayerTalent.get(position));
			// displayImage runs asynchronously. Because resetViewBeforeLoading is set in options,
			// a reused row does not keep showing the previous player's picture.
			ImageLoader.getInstance().displayImage(PlayerImage.get(position),
					holder.playerImage, options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							String message = null;
							// Maps each failure type to a short message, which is then shown in a
							// toast.
							switch (failReason.getType()) {
							case IO_ERROR:
								message = "Input/Output error";
								break;
							case DECODING_ERROR:
								message = "Image can't be decoded";
								break;
							case NETWORK_DENIED:
								message = "Downloads are denied";
								break;
							case OUT_OF_MEMORY:
								message = "Out Of Memory error";
								break;
							case UNKNOWN:
								message = "Unknown error";
								break;
							}
							Toast.makeText(Squads.this, message,
									Toast.LENGTH_SHORT).show();

						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {

						}
					});

			return row;

		}
	}

	/**
	 * Holds the three views of a players_sample cell, looked up once per inflated row.
	 */
	class ViewPlayers {
		TextView playerName, playerTalent;
		ImageView playerImage;

		public ViewPlayers(View view) {
			playerName = (TextView) view.findViewById(R.id.playerName);
			playerTalent = (TextView) view.findViewById(R.id.playerTalent);
			playerImage = (ImageView) view.findViewById(R.id.playerImage);
		}

	}

}
