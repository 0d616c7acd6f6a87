/*
 * Shows a scrollable list of past cricket World Cup finals, with a navigation drawer and a bottom
 * banner. Four parallel arrays hold the year, winner, runner-up and final venue of each
 * tournament. The inner adapter reads them by the same index and binds them into rows through a
 * holder object. onCreate builds the banner, the list, the drawer toggle and the custom action bar
 * title, and onPostCreate then syncs the toggle. Pressing back relaunches MainActivity in a fresh
 * task instead of returning to an earlier screen.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.banner.Banner;

public class History extends Activity implements AdapterView.OnItemClickListener {
	ConnectionDetector cd;
	DrawerLayout drawerLayout;
	ActionBarDrawerToggle drawerListner;
	CustomSliderList slideAdapter;
	ListView listView,listHistory;
	historyAdapter adapter;
	
	String title;
	/**
	 * The four arrays are parallel: index i in all of them describes the same tournament, so each
	 * holds 11 entries. An entry added to one must be added to all, because the adapter sizes the
	 * list from wcYear alone and reads the others with the same position.
	 */
	String[] wcYear = {"1975","1979","1983","1987","1992","1996","1999","2003","2007","2011","2015"};
	String[] wcWinner = {"West Indies","West Indies","India","Australia","Pakistan","Sri Lanka","Australia","Australia","Australia","India","? ? ?"};
	String[] wcRunner = {"Australia","England","West Indies","England","England","Australia","Pakistan","India","Sri Lanka","Sri Lanka","? ? ?"};
	String[] wcVenue = {"Lord's, London, England","Lord's, London, England","Lord's, London, England","Eden Gardens, Calcutta, India","MCG, Melbourne, Australia","Gaddafi Stadium, Lahore, Pakistan","Lord's, London, England","Wanderers, Johannesburg, South Africa","Kensington Oval, Bridgetown, Barbados","Wankhede Stadium, Mumbai, India","MCG, Melbourne, Australia"};
	boolean isInternetPresent = false;
	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(),MainActivity.class);
		// CLEAR_TASK together with NEW_TASK empties the task before MainActivity starts, so
		// pressing back on the main screen does not land here again; the zero transition removes
		// the animation and finish closes this screen.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		overridePendingTransition(0,0);
		finish();
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.history_activity);
           
         //banner
           RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.container);
           // The banner is sized to wrap its content and placed at the bottom centre of the
           // container by the two layout rules below.
           Banner startAppBanner = new Banner(this);	
           RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
           bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
           bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
           mainLayout.addView(startAppBanner, bannerParameters);
           
        listHistory = (ListView)findViewById(R.id.listHistory);
        // The adapter keeps references to this activity's arrays and reads them on every bind.
        adapter = new historyAdapter(wcYear,wcWinner,wcRunner,wcVenue);
		listHistory.setAdapter(adapter);
		adapter.notifyDataSetChanged();
           
           cd = new ConnectionDetector(getApplicationContext());

           isInternetPresent = cd.isConnectingToInternet();

           drawerLayout = (DrawerLayout)findViewById(R.id.drawerLayout);
           listView = (ListView)findViewById(R.id.drawerList);
           listView.setOnItemClickListener(this);
           // The toggle ties the action bar home icon to the drawer; its two overrides only call
           // the superclass.
           drawerListner = new ActionBarDrawerToggle(this, drawerLayout,R.drawable.menu_icon,R.string.open_the_drawer,R.string.close_the_drawer){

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
                   ActionBar.DISPLAY_USE_LOGO
                           | ActionBar.DISPLAY_SHOW_HOME
                           | ActionBar.DISPLAY_HOME_AS_UP
                           | ActionBar.DISPLAY_SHOW_CUSTOM);
           LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           View v = mInflater.inflate(R.layout.sample_titlebar, null);
           TextView tv = (TextView)v.findViewById(R.id.textSlider);

           // The title comes from the launching intent; MainActivity passes "History" under this
           // key.
           title = getIntent().getStringExtra("title");
           tv.setText(title);
           drawerLayout.setDrawerListener(drawerListner);
           getActionBar().setDisplayHomeAsUpEnabled(true);
           getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.back_strip));
           getActionBar().setCustomView(v);

           // The drawer list is filled from the static name field of CustomSliderList, the same
           // source the main screen uses.
           slideAdapter = new CustomSliderList(this, CustomSliderList.name);
           listView.setAdapter(slideAdapter);

       }
	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the activity state is restored, so the drawer indicator matches whether the
        // drawer is open.
        drawerListner.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home icon tap to open or close the drawer; any other item falls
        // through to the default handling.
        if (drawerListner.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh its indicator after a configuration change such as
        // rotation.
        drawerListner.onConfigurationChanged(newConfig);
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        selectItem(position);

    }
    /**
     * Drawer taps only mark the tapped row as checked; no navigation starts from this screen.
     */
    private void selectItem(int position) {
        listView.setItemChecked(position, true);
    }
    
    /**
     * Adapter over the four parallel arrays, producing one row per tournament.
     */
    class historyAdapter extends BaseAdapter {

    	String[] wcYear,wcWinner,wcRunner,wcVenue;
    	
    	public historyAdapter(String[] wcYear, String[] wcWinner,
	    	String[] wcRunner, String[] wcVenue) {
    		
    		this.wcYear = wcYear;
    		this.wcWinner = wcWinner;
    		this.wcRunner = wcRunner;
    		this.wcVenue = wcVenue;
    	}
	
    	@Override
    	public int getCount() {
    		// The row count follows wcYear, so with the 11 entries above the list shows 11 rows.
    		return wcYear.length;
    	}

    	@Override
    	public Object getItem(int position) {
    		// Returns only the year string; getView reads the other fields straight from the
    		// arrays.
    		return wcYear[position];
    	}

    	@Override
    	public long getItemId(int position) {
    		return position;
    	}

    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		// A new row is inflated only when there is no recycled view. Otherwise the holder
    		// stored in the row tag is reused, so the four lookups in ViewHistory happen once per
    		// row view.
    		View row = convertView;
    		ViewHistory holder = null;
    		if (row == null) {
    			LayoutInflater inflater = getLayoutInflater();
    			row = inflater.inflate(R.layout.history_sample, parent, false);
    			holder = new ViewHistory(row);
    			row.setTag(holder);
    		} else {
    			holder = (ViewHistory) row.getTag();
    		}
    		
    		holder.wYear.setText(wcYear[position]);
    		holder.wWinner.setText(wcWinner[position]);
    		holder.wRunner.setText(wcRunner[position]);
    		holder.wVenue.setText("final venue:\n"+wcVenue[position]);
    		
    		// Alternates the year cell background by position: rows 0, 2 and 4 get aachhoDholo,
    		// and rows 1, 3 and 5 get dholo. Both branches set a colour, so a recycled row never
    		// keeps the previous one.
    		if(position%2==0)
    			holder.wYear.setBackgroundResource(R.color.aachhoDholo);
    		else
    			holder.wYear.setBackgroundResource(R.color.dholo);
    		
    		return row;
    	}
    }
    /**
     * Caches the four text views of one history_sample row so getView can rebind them without
     * searching the view tree again.
     */
    class ViewHistory {
    	TextView wYear,wWinner,wRunner,wVenue;
    	public ViewHistory(View view) {
    		
    		wYear = (TextView)view.findViewById(R.id.wcYear);
    		wWinner = (TextView)view.findViewById(R.id.wcWinner);
    		wRunner = (TextView)view.findViewById(R.id.wcRunner);
    		wVenue = (TextView)view.findViewById(R.id.wcVenue);
    		
    	}
    }
}
