/*
 * Shows a per-country match schedule scraped from a web page, with a navigation drawer and a
 * bottom banner. Picking a country in the spinner stores its index in position, builds a page
 * address from a shared base string plus that country's entry in CountriesUrl, and starts
 * getScheduleTask. The task clears six activity-level lists on the UI thread, fills them from the
 * parsed HTML on a worker thread, then wraps them in a new scheduleAdapter. The lists are shared
 * by index: schedule row i reads element i of each one.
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
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class Fixtures extends Activity implements AdapterView.OnItemClickListener {
	ListView listSchedule,listView;
	Spinner spinCountries;
	ImageView Loading;
	/**
	 * Base address joined from five Things fields; each country's suffix from CountriesUrl is
	 * appended to it to form TestUrl.
	 */
	String TestUrl = "", Aaglanu = Things.mno + Things.abc + Things.jkl + Things.ghi + Things.def;
	/**
	 * Parallel lists filled by getScheduleTask; the same objects are handed to scheduleAdapter,
	 * which indexes all of them by row position.
	 */
	ArrayList<String> Match, TeamA, TeamB, Time, Venue, Day;
	ConnectionDetector cd;
	/**
	 * Sampled once in onCreate; later spinner selections reuse this value without checking the
	 * network again.
	 */
	boolean isInternetPresent = false;
	CustomSliderList slideAdapter;
	Animation rotate;
	String[] countriesList;
	String[] countriesUrl;
	ActionBarDrawerToggle drawerListner;
	DrawerLayout drawerLayout;
	/**
	 * Index of the last spinner selection, read by doInBackground to decide which preset first
	 * entry, if any, to add.
	 */
	int position;
	String title;
	@Override
	public void onBackPressed() {
		// Opens MainActivity as the root of a fresh task, clearing the back stack; with no
		// transition animation and finish(), this screen is replaced rather than popped.
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		overridePendingTransition(0, 0);
		finish();
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_activity);
        LinearLayout mainLayout  = (LinearLayout) findViewById(R.id.container);
        Banner startAppBanner = new Banner(this);
        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainLayout.addView(startAppBanner, bannerParameters);

        // The two arrays are parallel: entry i of CountriesUrl is the page suffix for entry i of
        // CountriesList, so both must keep the same length and order.
        countriesList =  getResources().getStringArray(R.array.CountriesList);
        countriesUrl =  getResources().getStringArray(R.array.CountriesUrl);
        listSchedule = (ListView)findViewById(R.id.listSchedule);
        Loading = (ImageView)findViewById(R.id.loading);
        
        spinCountries = (Spinner)findViewById(R.id.spinCountries);
        CountryAdapter adapter1 = new CountryAdapter(getApplicationContext(), R.layout.custom_spinner, countriesList);
        spinCountries.setAdapter(adapter1);
        
        rotate = AnimationUtils.loadAnimation(this, R.anim.rotation);
        // The rotation is attached now, but the image stays hidden until onPreExecute shows it.
        Loading.setAnimation(rotate);
        Loading.setVisibility(View.INVISIBLE);
        
        Match = new ArrayList<String>();
        TeamA = new ArrayList<String>();
        TeamB = new ArrayList<String>();
        Time = new ArrayList<String>();
        Venue = new ArrayList<String>();
        Day = new ArrayList<String>();
        
        // Defaults to the first country's page until a selection arrives.
        TestUrl = Aaglanu+countriesUrl[0];
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        spinCountries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// The spinner normally reports its initial selection here as well, so position 0
				// is loaded without any user action.
				position = pos;
                TestUrl = Aaglanu+countriesUrl[pos];
                // Uses the connectivity value taken at creation; when it is false only a toast is
                // shown and the list keeps whatever it showed before.
                if(isInternetPresent)
                	new getScheduleTask(TestUrl).execute();
				else
	    			Toast.makeText(getApplicationContext(), "Internet connectivity issue", Toast.LENGTH_LONG).show();
			}
			// Resets the address only; position is left unchanged and no load starts.
			public void onNothingSelected(AdapterView<?> parent) {
				TestUrl = Aaglanu+countriesUrl[0];
			}

		});
        Log.i("URRRLLLL", TestUrl);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawerLayout);
        listView = (ListView)findViewById(R.id.drawerList);
		listView.setOnItemClickListener(this);
		
		// Toggle that drives the drawer from the action bar home icon; both overrides only call
		// the superclass.
		drawerListner = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.menu_icon,R.string.open_the_drawer,R.string.close_the_drawer){
			public void onDrawerOpened(View drawerView){
				super.onDrawerOpened(drawerView);
			}
			public void onDrawerClosed(View drawerView){
				super.onDrawerClosed(drawerView);
			}
		};
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.sample_titlebar, null);    
		TextView tv = (TextView)v.findViewById(R.id.textSlider);
		// The screen title comes from the launching intent's "title" extra and is shown in the
		// custom action bar view.
		title = getIntent().getStringExtra("title");
		tv.setText(title);
		
		drawerLayout.setDrawerListener(drawerListner);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.back_strip));
		getActionBar().setCustomView(v);
		
		// CustomSliderList.name supplies the drawer entries; clicks on them only mark the entry
		// checked (see selectItem).
		slideAdapter = new CustomSliderList(this, CustomSliderList.name);
		listView.setAdapter(slideAdapter);
	}
	protected void onPostCreate(Bundle savedInstanceState){
		super.onPostCreate(savedInstanceState);
		// Synced after the activity state is restored so the toggle icon matches whether the
		// drawer is open.
		drawerListner.syncState();
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		// Lets the toggle consume the home/up press to open or close the drawer before normal menu
		// handling.
		if(drawerListner.onOptionsItemSelected(item)){
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		// Forwarded so the toggle can update its icon state after a configuration change.
		drawerListner.onConfigurationChanged(newConfig);
	}
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectItem(position);
	}
	private void selectItem(int position) {
		// Only marks the row checked; no navigation happens and the drawer stays as it is.
		listView.setItemChecked(position, true);
	}
	/**
	 * Labels come from the outer countriesList by position rather than from the adapter's own
	 * items. The closed spinner uses custom_spinner and the open list uses sample_custom_spinner;
	 * each call inflates a new row and ignores convertView.
	 */
	public class CountryAdapter extends ArrayAdapter<String> {

	    public CountryAdapter(Context ctx, int txtViewResourceId,   String[] objects) {
	        super(ctx, txtViewResourceId, objects);
	    }

	    @Override
	    public View getDropDownView(int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater=getLayoutInflater();
	        View row=inflater.inflate(R.layout.sample_custom_spinner, parent, false);
	        TextView label=(TextView)row.findViewById(R.id.textSpinner);
	        label.setText(countriesList[position]);
	        return row;
	    }
	    @Override
	    public View getView(int pos, View cnvtView, ViewGroup prnt) {
	        return getCustomView(pos, cnvtView, prnt);
	    }
	    public View getCustomView(int position, View convertView,   ViewGroup parent) {

	        LayoutInflater inflater=getLayoutInflater();
	        View row=inflater.inflate(R.layout.custom_spinner, parent, false);
	        TextView label=(TextView)row.findViewById(R.id.textSpinner);
	        label.setText(countriesList[position]);
	        return row;
	     }
	  }

	/**
	 * Caches the eight child views of one schedule_sample row; it is stored as the row's tag so
	 * each view is looked up once per inflated row.
	 */
	class ViewSchedule {
		TextView match_number;
		TextView match_date;
		TextView team_a;
		TextView team_b;
		TextView match_venue;
		TextView match_time;
		ImageView team_a_logo;
		ImageView team_b_logo;

		public ViewSchedule(View view) {
			this.match_number = (TextView)view.findViewById(R.id.match_number);
			this.match_date = (TextView)view.findViewById(R.id.match_date);
			this.team_a = (TextView)view.findViewById(R.id.team_a);
			this.team_b = (TextView)view.findViewById(R.id.team_b);
			this.match_venue = (TextView)view.findViewById(R.id.match_venue);
			this.match_time = (TextView)view.findViewById(R.id.match_time);
			this.team_a_logo = (ImageView)view.findViewById(R.id.team_a_logo);
			this.team_b_logo = (ImageView)view.findViewById(R.id.team_b_logo);
		}
	}

	/**
	 * Row count is Match.size(); every other list must hold at least that many entries, or getView
	 * throws IndexOutOfBoundsException for the rows beyond their length.
	 */
	public class scheduleAdapter extends BaseAdapter {
		ArrayList<String> Match;
		ArrayList<String> TeamA;
		ArrayList<String> TeamB;
		ArrayList<String> Time;
		ArrayList<String> Venue;
		ArrayList<String> Day;

		public scheduleAdapter(ArrayList<String> Match, ArrayList<String> TeamA, ArrayList<String> TeamB, ArrayList<String> Time, ArrayList<String> Venue, ArrayList<String> Day){
			this.Match = Match;
			this.TeamA = TeamA;
			this.TeamB = TeamB;
			this.Time = Time;
			this.Venue = Venue;
			this.Day = Day;
		}

		public int getCount() {
			return Match.size();
		}

		public Object getItem(int position) {
			return Match.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Defaults kept when a team name matches none of the names checked below.
			int teamALogoId = R.drawable.notland1;
			int teamBLogoId = R.drawable.notland2;
			// Recycled rows already carry their holder as a tag; only new rows are inflated and
			// tagged.
			View row = convertView;
			ViewSchedule holder = null;
			if(row == null){
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.schedule_sample, parent, false);
				holder = new ViewSchedule(row);
				row.setTag(holder);
			}
			else
				holder = (ViewSchedule)row.getTag();


			holder.match_number.setText(Match.get(position)+"  ");
			holder.match_date.setText("  "+Day.get(position));
			holder.team_a.setText(TeamA.get(position));
			holder.team_b.setText(TeamB.get(position));
			holder.match_venue.setText(Venue.get(position));
			holder.match_time.setText(Time.get(position));

			// Exact, case-sensitive comparison; "Australia" can match because doInBackground
			// rewrites "Austrlia" when collecting names.
			if(TeamA.get(position).equals("Sri Lanka"))				
				teamALogoId = R.drawable.lanka;
			else if(TeamA.get(position).equals("New Zealand"))				
				teamALogoId = R.drawable.zealand;
			else if(TeamA.get(position).equals("England"))				
				teamALogoId = R.drawable.england;
			else if(TeamA.get(position).equals("Australia"))				
				teamALogoId = R.drawable.australia;
			else if(TeamA.get(position).equals("South Africa"))				
				teamALogoId = R.drawable.safrica;
			else if(TeamA.get(position).equals("Zimbabwe"))				
				teamALogoId = R.drawable.zimbabwe;
			else if(TeamA.get(position).equals("India"))				
				teamALogoId = R.drawable.india;
			else if(TeamA.get(position).equals("Pakistan"))				
				teamALogoId = R.drawable.pak;
			else if(TeamA.get(position).equals("Ireland"))				
				teamALogoId = R.drawable.ireland;
			else if(TeamA.get(position).equals("West Indies"))				
				teamALogoId = R.drawable.windies;
			else if(TeamA.get(position).equals("Scotland"))				
				teamALogoId = R.drawable.scotland;
			else if(TeamA.get(position).equals("Afghanistan"))				
				teamALogoId = R.drawable.afghan;
			else if(TeamA.get(position).equals("Bangladesh"))				
				teamALogoId = R.drawable.bangla;
			else if(TeamA.get(position).equals("UAE"))				
				teamALogoId = R.drawable.arab;


			// Same lookup for the second team; the two chains are independent, so a row can show
			// one matched logo and one default.
			if(TeamB.get(position).equals("Sri Lanka"))				
				teamBLogoId = R.drawable.lanka;
			else if(TeamB.get(position).equals("New Zealand"))				
				teamBLogoId = R.drawable.zealand;
			else if(TeamB.get(position).equals("England"))				
				teamBLogoId = R.drawable.england;
			else if(TeamB.get(position).equals("Australia"))				
				teamBLogoId = R.drawable.australia;
			else if(TeamB.get(position).equals("South Africa"))				
				teamBLogoId = R.drawable.safrica;
			else if(TeamB.get(position).equals("Zimbabwe"))				
				teamBLogoId = R.drawable.zimbabwe;
			else if(TeamB.get(position).equals("India"))				
				teamBLogoId = R.drawable.india;
			else if(TeamB.get(position).equals("Pakistan"))				
				teamBLogoId = R.drawable.pak;
			else if(TeamB.get(position).equals("Ireland"))				
				teamBLogoId = R.drawable.ireland;
			else if(TeamB.get(position).equals("West Indies"))				
				teamBLogoId = R.drawable.windies;
			else if(TeamB.get(position).equals("Scotland"))				
				teamBLogoId = R.drawable.scotland;
			else if(TeamB.get(position).equals("Afghanistan"))				
				teamBLogoId = R.drawable.afghan;
			else if(TeamB.get(position).equals("Bangladesh"))				
				teamBLogoId = R.drawable.bangla;
			else if(TeamB.get(position).equals("UAE"))				
				teamBLogoId = R.drawable.arab;
			
			holder.team_a_logo.setImageResource(teamALogoId);
			holder.team_b_logo.setImageResource(teamBLogoId);

			// Even rows (0, 2, 4, ...) get aachhoDholo and odd rows dholo, giving alternating
			// stripes.
			if(position%2==0)
				row.setBackgroundResource(R.color.aachhoDholo);
			else
				row.setBackgroundResource(R.color.dholo);
			return row;
		}

	}
	/**
	 * Runs once per selection: onPreExecute and onPostExecute run on the UI thread, and
	 * doInBackground on a worker thread, writing straight into the activity's lists.
	 */
	public class getScheduleTask extends AsyncTask<Void, Void, Void> {

		String URL = "";

		public getScheduleTask(String url) {
			URL = url;
		}

		protected void onPreExecute() {
			// While disabled, no other country can be picked, so no second task starts until
			// onPostExecute re-enables the spinner.
			spinCountries.setEnabled(false);
			Loading.setVisibility(View.VISIBLE);
			Loading.startAnimation(rotate);
			listSchedule.setVisibility(View.INVISIBLE);

			// The adapter shown so far holds these same list objects, so it is taken off the list
			// before they are cleared and refilled; onPostExecute sets a fresh adapter.
			listSchedule.setAdapter(null);
			// Clearing keeps the same list objects; a new list is created only when the field is
			// null.
			if(Match != null)
				Match.clear();
			else
				Match = new ArrayList<String>();

			if(TeamA != null)
				TeamA.clear();
			else
				TeamA = new ArrayList<String>();

			if(TeamB != null)
				TeamB.clear();
			else
				TeamB = new ArrayList<String>();

			if(Time != null)
				Time.clear();
			else
				Time = new ArrayList<String>();

			if(Venue != null)
				Venue.clear();
			else
				Venue = new ArrayList<String>();

			if(Day != null)
				Day.clear();
			else
				Day = new ArrayList<String>();
		}

		@Override
		protected void onPostExecute(Void result) {
			spinCountries.setEnabled(true);
			Loading.clearAnimation();
			Loading.setVisibility(View.GONE);
			listSchedule.setVisibility(View.VISIBLE);
			// A fresh adapter over the refilled lists; after a failed download the lists are still
			// empty, so the list shows zero rows.
			scheduleAdapter adapter = new scheduleAdapter(Match, TeamA, TeamB, Time, Venue, Day);
			listSchedule.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		@Override
		protected Void doInBackground(Void... params) {
			Document doc = null;
			// Each counter numbers the elements seen by one loop below, starting at 1, so the
			// first match of each selector can be skipped.
			int count = 0, count2 = 0, count3 = 0, count4 = 0;
			try {
				// maxBodySize(0) lifts Jsoup's body size limit so the whole page is parsed; the
				// timeout is 60000 ms, and a desktop browser user-agent string is sent.
				doc = Jsoup.connect(URL)
						.userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0").maxBodySize(0)
						.timeout(60000).get();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Page could not be loaded; leave the lists empty
			if (doc == null) {
				return null;
			}

			// For positions 1 to 6, 8 to 10 and 12 to 14 one fixed entry goes into Match, Day and
			// Time before the scraped ones, with nothing added to TeamA, TeamB or Venue; any other
			// position adds nothing here.
			switch(position){
			case 1:
				Match.add("7th");
				Day.add("Wednesday 18 Feb 15");
				Time.add("GMT 03:30 Local 14:30 IST 09:00");
				break;
			case 2:
				Match.add("2nd");
				Day.add("Saturday 14 Feb 15");
				Time.add("GMT 03:30 Local 14:30 IST 09:00");
				break;
			case 3:
				Match.add("7th");
				Day.add("Wednesday 18 Feb 15");
				Time.add("GMT 03:30 Local 14:30 IST 09:00");
				break;
			case 4:
				Match.add("2nd");
				Day.add("Saturday 14 Feb 15");
				Time.add("GMT 03:30 Local 14:30 IST 09:00");
				break;

			case 5:
				Match.add("4th");
				Day.add("Sunday 15 Feb 15");
				Time.add("GMT 03:30 Local 14:30 IST 09:00");
				break;

			case 6:
				Match.add("5th");
				Day.add("Monday 16 Feb 15");
				Time.add("GMT 22:00* Local 11:00 IST 03:30");
				break;
			case 8:
				Match.add("4th");
				Day.add("Sunday 15 Feb 15");
				Time.add("GMT 03:30 Local 14:30 IST 09:00");
				break;
			case 9:
				Match.add("6th");
				Day.add("Tuesday 17 Feb 15");
				Time.add("GMT 22:00* Local 11:00 IST 03:30");
				break;
			case 10:
				Match.add("3rd");
				Day.add("Sunday 15 Feb 15");
				Time.add("GMT 01:00 Local 14:00 IST 06:30");
				break;
			case 12:
				Match.add("8th");
				Day.add("Thursday 19 Feb 15");
				Time.add("GMT 22:00* Local 11:00 IST 03:30");
				break;
			case 13:
				Match.add("5th");
				Day.add("Monday 16 Feb 15");
				Time.add("GMT 22:00* Local 11:00 IST 03:30");
				break;
			case 14:
				Match.add("3rd");
				Day.add("Sunday 15 Feb 15");
				Time.add("GMT 01:00 Local 14:00 IST 06:30");
				break;
			}
			// Every td of width 65 after the first becomes a Match entry, with "(D/N)" removed and
			// spaces trimmed; unlike the loops below, no upper limit applies.
			Elements matchDiv = doc.select("td[width=65]");
			for (Element div : matchDiv) {
				count++;
				if(count==1){
				}
				else{
					Log.i("Match", div.text());
					Match.add(div.text().replace("(D/N)", "").trim());
				}
			}
			// Cell 1 is skipped and only cells 2 to 43 are kept (count2 < 44), so at most 42 dates
			// are added.
			Elements dateDiv = doc.select("td[width=85]");
			for (Element div : dateDiv) {
				count2++;
				if (count2==1)
				{}
				else if(count2 < 44){
					Log.i("Date", div.text());
					Day.add(div.text());
				}
			}

			// Same window as the dates: cells 2 to 43, at most 42 times.
			Elements timeDiv = doc.select("td[width=100]");
			for (Element div : timeDiv) {
				count3++;
				if(count3==1){}
				else if(count3 < 44){
					Log.i("Time", div.text());
					Time.add(div.text());
				}
			}

			// The first 84 images of width 70 are paired: odd counts (1, 3, ...) go to TeamA and
			// even counts to TeamB, at most 42 each, so images 1 and 2 form one match. Each title
			// has "Squad" removed and is trimmed, and "Austrlia" becomes "Australia".
			Elements teamDiv = doc.select("img[width=70]");
			for (Element div : teamDiv) {
				count4++;
				if(count4 < 85){
					if(count4%2==0){
						Log.i("TeamB", div.attr("title").replace("Squad", "").trim());
						TeamB.add(div.attr("title").replace("Squad", "").trim().replace("Austrlia", "Australia"));
					}
					else{
						Log.i("TeamA", div.attr("title").replace("Squad", "").trim());
						TeamA.add(div.attr("title").replace("Squad", "").trim().replace("Austrlia", "Australia"));
					}
				}
			}

			// A header cell is kept only when its text equals one of the listed ground names
			// exactly; any other heading is dropped, and order follows the page.
			Elements venueDiv = doc.select("th[scope=col]");
			for (Element div : venueDiv) {
				String VenueString = div.text();
				if(VenueString.equals("Hagley Oval, Christchurch") || VenueString.equals("Melbourne Cricket Ground") || VenueString.equals("Seddon Park, Hamilton") 
						|| VenueString.equals("Adelaide Oval") || VenueString.equals("University Oval, Dunedin") || VenueString.equals("Manuka Oval, Canberra") 
						|| VenueString.equals("Saxton Oval, Nelson") || VenueString.equals("Westpac Stadium, Wellington") || VenueString.equals("Hagley Oval, Christchurch")
						|| VenueString.equals("Brisbane Cricket Ground, Brisbane") || VenueString.equals("Sydney Cricket Ground") 
						|| VenueString.equals("Western Australia Cricket Association Ground, Perth") || VenueString.equals("Eden Park, Auckland") 
						|| VenueString.equals("McLean Park, Napier") || VenueString.equals("Bellerive Oval, Hobart")){
					Log.i("Venue", VenueString);
					Venue.add(div.text());
				}
			}

			Log.i("MatchSize", Match.size()+"");
			Log.i("DaySize", Day.size()+"");
			Log.i("TimeSize", Time.size()+"");
			Log.i("TeamA", TeamA.size()+"");
			Log.i("TeamB", TeamB.size()+"");
			Log.i("Venue", Venue.size()+"");
			// The result is unused; onPostExecute reads the filled lists directly.
			return null;
		}
	}
}
