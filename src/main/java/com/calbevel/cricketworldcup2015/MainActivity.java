/*
 * Home screen of the app: six text tiles each open one section screen, next to a navigation
 * drawer, a custom action bar title and a bottom banner. onCreate wires the tiles to onClick.
 * onClick records the chosen section name in Things.sidebarSelected, passes the same name as the
 * "title" extra and replaces this activity with the target in a cleared task. The drawer toggle is
 * set up in onCreate and synced in onPostCreate, and it receives menu and configuration events
 * through the overrides below.
 */
package com.calbevel.cricketworldcup2015;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.banner.Banner;

public class MainActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Static, so its value lives across activity instances; onBackPressed compares it with the
	 * current time in milliseconds.
	 */
	private static long back_pressed;
	ConnectionDetector cd;
	boolean isInternetPresent = false;

	DrawerLayout drawerLayout;
	ActionBarDrawerToggle drawerListner;
	CustomSliderList slideAdapter;
	ListView listView;

	TextView Schedule, Squads, Points, Finals, Live, History;

	@Override
	public void onBackPressed() {
		// If less than 2000 ms have passed since back_pressed, the default back handling runs
		// before finishing; otherwise the activity just finishes.
		if (back_pressed + 2000 > System.currentTimeMillis()) {
			super.onBackPressed();
			finish();
		} else
			finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// banner
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.container);
		// The banner is added in code to the container layout with wrap-content size.
		Banner startAppBanner = new Banner(this);
		RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainLayout.addView(startAppBanner, bannerParameters);

		
		
		Schedule = (TextView) findViewById(R.id.Schedule);
		Squads = (TextView) findViewById(R.id.Squads);
		Points = (TextView) findViewById(R.id.Points);
		Finals = (TextView) findViewById(R.id.Finals);
		Live = (TextView) findViewById(R.id.Live);
		History = (TextView) findViewById(R.id.History);
		
		// All six tiles share this activity as their click listener; onClick tells them apart by
		// view id.
		Schedule.setOnClickListener(this);
		Squads.setOnClickListener(this);
		Points.setOnClickListener(this);
		Finals.setOnClickListener(this);
		Live.setOnClickListener(this);
		History.setOnClickListener(this);
		
		cd = new ConnectionDetector(getApplicationContext());

		isInternetPresent = cd.isConnectingToInternet();
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		listView = (ListView) findViewById(R.id.drawerList);
		listView.setOnItemClickListener(this);
		// Links the action bar home icon to the drawer; the open and close overrides only call the
		// superclass.
		drawerListner = new ActionBarDrawerToggle(this, drawerLayout,R.drawable.menu_icon, R.string.open_the_drawer,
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

		
		getActionBar().setDisplayOptions(
				ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME
						| ActionBar.DISPLAY_HOME_AS_UP
						| ActionBar.DISPLAY_SHOW_CUSTOM);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.sample_titlebar, null);
		TextView tv = (TextView) v.findViewById(R.id.textSlider);
	
		// Unlike the section screens, this title is the app name resource, not an intent extra.
		tv.setText(getResources().getString(R.string.app_name));
		drawerLayout.setDrawerListener(drawerListner);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.back_strip));
		getActionBar().setCustomView(v);

		// The drawer list is filled from the static name field of CustomSliderList.
		slideAdapter = new CustomSliderList(this, CustomSliderList.name);
		listView.setAdapter(slideAdapter);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer indicator with the drawer state once restoration is done.
		drawerListner.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerListner.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Lets the toggle handle the home icon tap; other items go to the default handler.
		if (drawerListner.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectItem(position);

	}

	private void selectItem(int position) {
		// Only marks the row as checked; drawer taps do not navigate anywhere.
		listView.setItemChecked(position, true);

	}
	@Override
	public void onClick(View v) {
		// Each case follows one sequence: set Things.sidebarSelected, build an intent for the
		// section with the same string as its "title" extra, clear the task, start the section
		// without animation and finish this activity. A view id that is not listed does nothing.
		Intent i;
		switch(v.getId()) {
		case R.id.Schedule:
			// For example, tapping Schedule stores "Fixtures" and opens Fixtures with the title
			// "Fixtures".
			Things.sidebarSelected="Fixtures";
			i = new Intent(this,Fixtures.class);
			i.putExtra("title", "Fixtures");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			overridePendingTransition(0,0);
			finish();
			break;
		case R.id.Squads:
			Things.sidebarSelected="Squads";
			i = new Intent(this,Squads.class);
			i.putExtra("title", "Squads");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			overridePendingTransition(0,0);
			finish();
			break;
		case R.id.Points:
			Things.sidebarSelected="Point Table";
			i = new Intent(this,Points.class);
			i.putExtra("title", "Point Table");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			overridePendingTransition(0,0);
			finish();
			break;
		case R.id.Finals:
			Things.sidebarSelected="Finales";
			i = new Intent(this,Finales.class);
			i.putExtra("title", "Finales");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			overridePendingTransition(0,0);
			finish();
			break;
		case R.id.Live:
			Things.sidebarSelected="Live Score";
			i = new Intent(this,LiveScore.class);
			i.putExtra("title", "Live Score");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			overridePendingTransition(0,0);
			finish();
			break;
		case R.id.History:
			Things.sidebarSelected="History";
			// History reads the extra put here for its action bar title, and its back handler
			// returns to this screen.
			i = new Intent(this,History.class);
			i.putExtra("title", "History");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			overridePendingTransition(0,0);
			finish();
			break;
		}
	}

	
}
