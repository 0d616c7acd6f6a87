/*
 * Supplies the navigation drawer's rows: one text row per entry in the shared static name array,
 * each with a click action chosen by its position. Positions 0 to 5 each open a screen, pass the
 * row label as the "title" extra and record it in Things.sidebarSelected. They then clear the task
 * and finish the current activity with no animation. Position 6 opens a share chooser and position
 * 7 opens the app's store page. Because the array is static, the constructor replaces the labels
 * for every adapter and every screen that reads them.
 */
package com.calbevel.cricketworldcup2015;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class CustomSliderList extends BaseAdapter {

	private final Activity context;
	/**
	 * Default labels; their order must match the switch in onClick, which maps each index to a
	 * fixed action, so reordering one without the other sends a row to the wrong screen.
	 */
	public static String[] name = { "Fixtures", "Squads","Point Table", "Finales", "History","Live Score","Share App", "Rate App" };
	ViewHolder holder;

	/**
	 * Assigns the given array to the static field rather than to this instance; callers in this
	 * document pass CustomSliderList.name itself, so the labels stay as declared.
	 */
	public CustomSliderList(Activity context, String[] name) {
		this.context = context;
		CustomSliderList.name = name;
	}

	@Override
	public int getCount() {

		return name.length;
	}

	@Override
	public Object getItem(int position) {
		return name[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		holder = null;

		try {
			// Only new rows are inflated; each gets a ViewHolder stored as its tag, and recycled
			// rows read it back instead of looking their views up again.
			if (rowView == null) {

				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				rowView = inflater
						.inflate(R.layout.sample_slider, parent, false);

				holder = new ViewHolder(rowView);
				rowView.setTag(holder);
			}

			else {

				holder = (ViewHolder) rowView.getTag();
			}

			holder.tv.setText(name[position]);
		}

		catch (Exception e) {
			// Failures while inflating or filling the row are only logged, not rethrown.
			Log.i("Exception", e.toString());
		}

		// The listener is set again on every call, so a recycled row acts on its current position,
		// which the anonymous class captures because the parameter is final.
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
Things.lmnop = 1;
				switch (position) {
				case 0:
					Things.sidebarSelected = name[position];
					Intent i = new Intent( CustomSliderList.this.context, Fixtures.class);
					i.putExtra("title", name[position]);
					// NEW_TASK with CLEAR_TASK removes the existing activities, so the chosen
					// screen becomes the only one in its task; finish() also closes this one, and
					// overridePendingTransition(0, 0) suppresses the switch animation. Cases 1 to
					// 5 repeat this with another target class.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					CustomSliderList.this.context.startActivity(i);
					CustomSliderList.this.context.overridePendingTransition(0, 0);
					CustomSliderList.this.context.finish();
				break;
					
				case 1:
					Things.sidebarSelected = name[position];
					Intent j = new Intent( CustomSliderList.this.context, Squads.class);
					j.putExtra("title", name[position]);
					j.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					CustomSliderList.this.context.startActivity(j);
					CustomSliderList.this.context.overridePendingTransition(0, 0);
					CustomSliderList.this.context.finish();
				break;
					
				case 2:
					Things.sidebarSelected = name[position];
					Intent k = new Intent( CustomSliderList.this.context, Points.class);
					k.putExtra("title", name[position]);
					k.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					CustomSliderList.this.context.startActivity(k);
					CustomSliderList.this.context.overridePendingTransition(0, 0);
					CustomSliderList.this.context.finish();
				break;
					
				case 3:
					Things.sidebarSelected = name[position];
					Intent l = new Intent( CustomSliderList.this.context, Finales.class);
					l.putExtra("title", name[position]);
					l.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					CustomSliderList.this.context.startActivity(l);
					CustomSliderList.this.context.overridePendingTransition(0, 0);
					CustomSliderList.this.context.finish();
				break;
					
				case 4:
					Things.sidebarSelected = name[position];
					Intent m = new Intent( CustomSliderList.this.context, History.class);
					m.putExtra("title", name[position]);
					m.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					CustomSliderList.this.context.startActivity(m);
					CustomSliderList.this.context.overridePendingTransition(0, 0);
					CustomSliderList.this.context.finish();
				break;
					
				case 5:
					Things.sidebarSelected = name[position];
					Intent n = new Intent( CustomSliderList.this.context, LiveScore.class);
					n.putExtra("title", name[position]);
					n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					CustomSliderList.this.context.startActivity(n);
					CustomSliderList.this.context.overridePendingTransition(0, 0);
					CustomSliderList.this.context.finish();
				break;	
				
				case 6:

					// Unlike the cases above, this one neither records a selection nor finishes
					// the activity, so the user stays on the current screen after sharing; the
					// link uses this app's own package name.
					String sharebody = "Hey, check out cricket world cup 2015 "
							+ "update with this amazing app.."
							+ "\n"
							+ "https://play.google.com/store/apps/details?id="
							+ context.getPackageName();
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
					context.startActivity(Intent.createChooser(sharingIntent,
							"Share to Friends"));

				break;

				case 7:

					// The market scheme needs an installed store app; when no activity handles it,
					// ActivityNotFoundException triggers the fallback to the same page over http.
					Uri uri = Uri.parse("market://details?id="
							+ context.getPackageName());
					Intent RateApp = new Intent(Intent.ACTION_VIEW, uri);
					try {
						context.startActivity(RateApp);
					} catch (ActivityNotFoundException e) {
						context.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ context.getPackageName())));
					}


				break;	
			}
			}
		});
		return rowView;

	}
}
