/*
 * Shows the knockout-stage schedule. onCreate adds an ad banner, sets up the navigation drawer and
 * action bar, then starts getFinaleTask if a connection was found. The task shows a spinning
 * loader, empties six parallel string lists, downloads one page and fills the lists from it with
 * Jsoup. It then hands them to FinaleAdapter, which draws one row per index with team logos and
 * alternating colours. The lists are activity fields shared by the task and the adapter, so index
 * i of each list must describe the same match. Back always returns to MainActivity as a fresh
 * task.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Finales extends Activity implements AdapterView.OnItemClickListener {

	CustomSliderList slideAdapter;
	DrawerLayout drawerLayout;
	ActionBarDrawerToggle drawerListner;
	Spinner spinCountries;
	int position;
	String title;
	ListView listView;
	
	ListView listFinals;
	ArrayList<String> Match;
	ArrayList<String> TeamA;
	ArrayList<String> TeamB;
	ArrayList<String> Time;
	ArrayList<String> Venue;
	ArrayList<String> Day;
	ImageView Loading;
	Animation rotate;
	
 	ConnectionDetector cd;
	/**
	 * Prefix of the page address, built by concatenating five Things constants in this order;
	 * TestUrl appends the page name to it.
	 */
	String Aaglanu = Things.mno + Things.abc + Things.jkl + Things.ghi
			+ Things.def;
	String TestUrl = Aaglanu + "match-schedule.html";
	/**
	 * Checked once in onCreate; when it is false the task is never started.
	 */
	boolean isInternetPresent = false;
	

	@Override
	public void onBackPressed() {
		

	
// The drawer navigation clears the task, so there is no earlier activity to return to; this starts
// MainActivity as the only activity and finishes this one without animation.
Intent i = new Intent(getApplicationContext(), MainActivity.class);
		
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		
		startActivity(i);
		overridePendingTransition(0, 0);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finals_activity);

		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.container);
		
		  // The banner is created in code and added to the container last, centred at the bottom,
		  // so it is drawn over the container's earlier children.
		  Banner startAppBanner = new Banner(this); // Manual Banner
		                                                      // Display

		  RelativeLayout.LayoutParams bannerParameters =
		                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                RelativeLayout.LayoutParams.WRAP_CONTENT);
		        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		        // Add the banner to the main layout.
		        mainLayout.addView(startAppBanner, bannerParameters);
		
		listFinals = (ListView) findViewById(R.id.listFinals);
		Loading = (ImageView) findViewById(R.id.loading);

 		// The loader stays hidden until onPreExecute shows it and restarts the rotation.
 		rotate = AnimationUtils.loadAnimation(this, R.anim.rotation);
		Loading.setAnimation(rotate);
		Loading.setVisibility(View.INVISIBLE);

		Match = new ArrayList<String>();
		TeamA = new ArrayList<String>();
		TeamB = new ArrayList<String>();
		Time = new ArrayList<String>();
		Venue = new ArrayList<String>();
		Day = new ArrayList<String>();

		// Connectivity is checked only here; it is not rechecked later.
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		listView = (ListView) findViewById(R.id.drawerList);
		listView.setOnItemClickListener(this);
		drawerListner = new ActionBarDrawerToggle(this, drawerLayout,
				R.drawable.menu_icon, R.string.open_the_drawer,
				R.string.close_the_drawer) {

			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}

			public void onDrawerClosed(View drawerView) {

				super.onDrawerClosed(drawerView);
			}

		};

		getActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO
				| ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP
				| ActionBar.DISPLAY_SHOW_CUSTOM);
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.sample_titlebar, null);
		TextView tv = (TextView) v.findViewById(R.id.textSlider);
		 // Title comes from the "title" extra that CustomSliderList sets when opening this screen.
		 title=getIntent().getStringExtra("title");
		tv.setText(title);
		drawerLayout.setDrawerListener(drawerListner);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.back_strip));
		getActionBar().setCustomView(v);
		
		// Passing the static array back to the constructor leaves the drawer labels unchanged.
		slideAdapter = new CustomSliderList(this,
				CustomSliderList.name);
		listView.setAdapter(slideAdapter);
		
		// Without a connection only a toast appears; the loader stays hidden and the list stays
		// empty.
		if (isInternetPresent) 
		{
		new getFinaleTask(TestUrl).execute();
		}
		
		else
		{
			Toast.makeText(getApplicationContext(), "Internet connectivity issue", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the toggle icon with the drawer's state once the activity has been restored.
		drawerListner.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets the first chance at the home button, so it can open or close the drawer.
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

	/**
	 * Only marks the row as checked; it starts no screen itself.
	 */
	private void selectItem(int position) {
		listView.setItemChecked(position, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		selectItem(position);
	}
	
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread,
	 * which fills the activity's lists that the adapter reads afterwards.
	 */
	public class getFinaleTask extends AsyncTask<Void, Void, Void> {

		String URL = "";

		public getFinaleTask(String url) {
			this.URL = url;
		}

		@Override
		protected void onPreExecute() {
			Loading.setVisibility(View.VISIBLE);
			Loading.startAnimation(rotate);
			listFinals.setVisibility(View.INVISIBLE);

			// Clearing keeps the same list objects that an earlier adapter may still hold; a new
			// list is made only if the field is null.
			if (Match != null) {
				Match.clear();
			} else {
				Match = new ArrayList<String>();
			}

			if (TeamA != null) {
				TeamA.clear();
			} else {
				TeamA = new ArrayList<String>();
			}

			if (TeamB != null) {
				TeamB.clear();
			} else {
				TeamB = new ArrayList<String>();
			}

			if (Time != null) {
				Time.clear();
			} else {
				Time = new ArrayList<String>();
			}

			if (Venue != null) {
				Venue.clear();
			} else {
				Venue = new ArrayList<String>();
			}

			if (Day != null) {
				Day.clear();
			} else {
				Day = new ArrayList<String>();
			}

		}

		@Override
		protected void onPostExecute(Void result) {

			// Also runs when the download failed, so the loader is hidden and an adapter over
			// empty lists shows no rows.
			Loading.clearAnimation();
			Loading.setVisibility(View.GONE);
			listFinals.setVisibility(View.VISIBLE);

			FinaleAdapter adapter = new FinaleAdapter(Match, TeamA,
					TeamB, Time, Venue, Day);
			listFinals.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		}

		@Override
		protected Void doInBackground(Void... params) {

			// Counters number the matched elements so that entries at fixed places on the page can
			// be skipped.
			int matchCount = 0;
			int dateCount = 0;
			int timeCount = 0;
			int imageCount = 0;
			int venueCount = 0;

			Document doc = null;
			try {
				// Sends a desktop browser user agent, lifts the body-size limit and waits up to 60
				// seconds; on IOException the trace is printed and doc stays null.
				doc = Jsoup
						.connect(URL)
						.userAgent(
								"Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0")
						.maxBodySize(0).timeout(60000).get();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// Page could not be loaded; leave the lists empty
			if (doc == null) {
				return null;
			}

			// The first entry is added by hand and the first matching cell is skipped; for cells
			// A, B, C, Match becomes "Quarter Final-1", B, C, with "(D/N)" removed and spaces
			// trimmed.
			Match.add("Quarter Final-1");

			Elements matchDiv = doc.select("td[width=110]");
			for (Element div : matchDiv) {
				matchCount++;
				if (matchCount == 1) {

				} else {
					Log.i("Match", div.text());
					Match.add(div.text().replace("(D/N)", "").trim());
				}

			}

			// Day starts with a fixed first entry, then keeps only date cells after the 44th; with
			// 50 cells, cells 45 to 50 are appended, giving 7 entries.
			Day.add("Wednesday 18 Mar 15");
			Elements dateDiv = doc.select("td[width=85]");

			for (Element div : dateDiv) {
				dateCount++;
				if (dateCount > 44) {
					Log.i("Date", div.text());
					Day.add(div.text());

				}
			}

			// Time is built the same way: one fixed entry, then cells after the 44th.
			Time.add("GMT 03:30 Local 14:30 IST 09:00");			
			Elements timeDiv = doc.select("td[width=100]");
			for (Element div : timeDiv) {

				timeCount++;
				if (timeCount > 44) {
					Log.i("Time", div.text());
					
					Time.add(div.text());

				}
			}

			// Only images 85 to 98 are used, 14 in all: odd counts go to TeamA and even ones to
			// TeamB, so image 85 is TeamA and 86 TeamB, 7 each. Each name is the title attribute
			// with "Squad" removed, trimmed, with "TBD" appended.
			Elements teamDiv = doc.select("img[width=70]");
			for (Element image : teamDiv) {

				imageCount++;
				if (imageCount > 84 && imageCount < 99) {
					if (imageCount % 2 == 0) {
						
						Log.i("TeamB",

								image.attr("title").replace("Squad",
										"").trim() + "TBD");
						TeamB
								.add(image.attr("title").replace(
										"Squad", "").trim() + "TBD");

					} else {
						
						Log.i("TeamA",

						image.attr("title").replace("Squad", "")
								.trim() + "TBD");
						TeamA
								.add(image.attr("title").replace(
										"Squad", "").trim() + "TBD");

					}

				}
			}
			
			// A header cell counts only when its text equals one of the listed grounds; from the
			// 43rd such match onward each one is appended to Venue.
			Elements venueDiv = doc.select("th[scope=col]");
			for (Element div : venueDiv) {
				String venueSelect=div.text();


				if (venueSelect.equals("Hagley Oval, Christchurch")
						|| venueSelect.equals("Melbourne Cricket Ground")
						|| venueSelect.equals("Seddon Park, Hamilton")
						|| venueSelect.equals("Adelaide Oval")
						|| venueSelect.equals("University Oval, Dunedin")
						|| venueSelect.equals("Manuka Oval, Canberra")
						|| venueSelect.equals("Saxton Oval, Nelson")
						|| venueSelect.equals("Westpac Stadium, Wellington")
						|| venueSelect.equals("Hagley Oval, Christchurch")
						|| venueSelect.equals("Brisbane Cricket Ground, Brisbane")
						|| venueSelect.equals("Sydney Cricket Ground")
						|| venueSelect
								.equals("Western Australia Cricket Association Ground, Perth")
						|| venueSelect.equals("Eden Park, Auckland")
						|| venueSelect.equals("McLean Park, Napier")
						|| venueSelect.equals("Bellerive Oval, Hobart")) 
				{
					venueCount++;
					if (venueCount > 42) {
						Log.i("Venue", venueSelect);
						Venue.add(div.text());

					}
				}

			}
			
// The sizes can differ, and the adapter shows only as many rows as the shortest list.
Log.i("MatchSize",""+Match.size());
Log.i("DaySize",""+Day.size());
Log.i("TimeSize",""+Time.size());
Log.i("TeamA",""+TeamA.size());
Log.i("TeamB",""+TeamB.size());
Log.i("Venue",""+Venue.size());


			return null;
		}

	}

	/**
	 * Row view holder, stored as the row's tag so recycled rows skip the lookups.
	 */
	class ViewFinale {
		TextView match_number, match_date, team_a, team_b, match_venue,
				match_time,written_match;
		ImageView team_a_logo, team_b_logo;

		public ViewFinale(View base) {

			match_number = (TextView) base.findViewById(R.id.match_number);
			match_date = (TextView) base.findViewById(R.id.match_date);
			team_a = (TextView) base.findViewById(R.id.team_a);
			team_b = (TextView) base.findViewById(R.id.team_b);
			match_venue = (TextView) base.findViewById(R.id.match_venue);
			match_time = (TextView) base.findViewById(R.id.match_time);

			written_match = (TextView) base.findViewById(R.id.writtenMatch);

			team_a_logo = (ImageView) base.findViewById(R.id.team_a_logo);
			team_b_logo = (ImageView) base.findViewById(R.id.team_b_logo);
		}

	}

	/**
	 * Keeps references to the lists it is given, so row i reads element i of each.
	 */
	public class FinaleAdapter extends BaseAdapter {

		ArrayList<String> Match;
		ArrayList<String> TeamA;
		ArrayList<String> TeamB;
		ArrayList<String> Time;
		ArrayList<String> Venue;
		ArrayList<String> Day;

		public FinaleAdapter(ArrayList<String> Match, ArrayList<String> TeamA,
				ArrayList<String> TeamB, ArrayList<String> Time,
				ArrayList<String> Venue, ArrayList<String> Day) {
			this.Match = Match;
			this.TeamA = TeamA;
			this.TeamB = TeamB;
			this.Time = Time;
			this.Venue = Venue;
			this.Day = Day;
		}

		@Override
		public int getCount() {
			
			// The row count is the shortest list's, so every get() below stays within its list.
			return Math.min(Math.min(Match.size(), Day.size()), Math.min(Math.min(TeamA.size(),
					TeamB.size()), Math.min(Time.size(), Venue.size())));
		}

		@Override
		public Object getItem(int position) {
			
			// The item for a position is its match label.
			return Match.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		

			View row = convertView;
			ViewFinale holder = null;

			// Placeholder logos are kept unless the team text equals one of the names below
			// exactly.
			int teamALogo = R.drawable.notland1;
			int teamBLogo = R.drawable.notland2;

			if (row == null) {

				LayoutInflater inflater = getLayoutInflater();

				row = inflater.inflate(R.layout.schedule_sample, parent, false);

				holder = new ViewFinale(row);
				row.setTag(holder);

			} else {
				holder = (ViewFinale) row.getTag();
			}

			
			// The written-match line of the shared layout is hidden in every row, whether new or
			// recycled.
			holder.written_match.setVisibility(View.GONE);

			holder.match_number.setText(Match.get(position) + "  ");
			holder.match_date.setText("  " + Day.get(position));
			holder.team_a.setText(TeamA.get(position));
			holder.team_b.setText(TeamB.get(position));

			holder.match_venue.setText(Venue.get(position));
			holder.match_time.setText(Time.get(position));
			
			
			
			//Logo
if(TeamA.get(position).equals("Sri Lanka"))
			{
				teamALogo=R.drawable.lanka;
			}
			else if(TeamA.get(position).equals("New Zealand"))
			{
				teamALogo=R.drawable.zealand;
			}
			else if(TeamA.get(position).equals("England"))
			{
				teamALogo=R.drawable.england;
			}
			else if(TeamA.get(position).equals("Australia"))
			{
				teamALogo=R.drawable.australia;
			}
			else if(TeamA.get(position).equals("South Africa"))
			{
				teamALogo=R.drawable.safrica;
			}
			else if(TeamA.get(position).equals("Zimbabwe"))
			{
				teamALogo=R.drawable.zimbabwe;
			}
			else if(TeamA.get(position).equals("India"))
			{
				teamALogo=R.drawable.india;
			}
			else if(TeamA.get(position).equals("Pakistan"))
			{
				teamALogo=R.drawable.pak;
			}
			else if(TeamA.get(position).equals("Ireland"))
			{
				teamALogo=R.drawable.ireland;
			}
			else if(TeamA.get(position).equals("West Indies"))
			{
				teamALogo=R.drawable.windies;
			}
			else if(TeamA.get(position).equals("Scotland"))
			{
				teamALogo=R.drawable.scotland;
			}
			else if(TeamA.get(position).equals("Afghanistan"))
			{
				teamALogo=R.drawable.afghan;
			}
			else if(TeamA.get(position).equals("Bangladesh"))
			{
				teamALogo=R.drawable.bangla;
			}
			else if(TeamA.get(position).equals("UAE"))
			{
				teamALogo=R.drawable.arab;
			}
		
			
			
			if(TeamB.get(position).equals("Sri Lanka"))
			{
				teamBLogo=R.drawable.lanka;
			}
			else if(TeamB.get(position).equals("New Zealand"))
			{
				teamBLogo=R.drawable.zealand;
			}
			else if(TeamB.get(position).equals("England"))
			{
				teamBLogo=R.drawable.england;
			}
			else if(TeamB.get(position).equals("Australia"))
			{
				teamBLogo=R.drawable.australia;
			}
			else if(TeamB.get(position).equals("South Africa"))
			{
				teamBLogo=R.drawable.safrica;
			}
			else if(TeamB.get(position).equals("Zimbabwe"))
			{
				teamBLogo=R.drawable.zimbabwe;
			}
			else if(TeamB.get(position).equals("India"))
			{
				teamBLogo=R.drawable.india;
			}
			else if(TeamB.get(position).equals("Pakistan"))
			{
				teamBLogo=R.drawable.pak;
			}
			else if(TeamB.get(position).equals("Ireland"))
			{
				teamBLogo=R.drawable.ireland;
			}
			else if(TeamB.get(position).equals("West Indies"))
			{
				teamBLogo=R.drawable.windies;
			}
			else if(TeamB.get(position).equals("Scotland"))
			{
				teamBLogo=R.drawable.scotland;
			}
			else if(TeamB.get(position).equals("Afghanistan"))
			{
				teamBLogo=R.drawable.afghan;
			}
			else if(TeamB.get(position).equals("Bangladesh"))
			{
				teamBLogo=R.drawable.bangla;
			}
			else if(TeamB.get(position).equals("UAE"))
			{
				teamBLogo=R.drawable.arab;
			}
			
			
			
			
			// Both logos are set on every call, so a recycled row does not keep an earlier row's
			// images.
			holder.team_a_logo.setImageResource(teamALogo);
			holder.team_b_logo.setImageResource(teamBLogo);



			// Even positions get one colour and odd positions the other; it is set each time
			// because rows are recycled.
			if ((position % 2) == 0) {

				row.setBackgroundResource(R.color.aachhoDholo);
			} else {

				row.setBackgroundResource(R.color.dholo);
			}

			return row;
		}

		
	}

}
