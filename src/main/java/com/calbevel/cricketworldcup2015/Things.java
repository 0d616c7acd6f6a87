/*
 * Holds app-wide static values, including the URL fragments Squads joins into its base address. It
 * also shows a Holo-themed dialog with a given message and an OK label that dismisses it.
 */
package com.calbevel.cricketworldcup2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class Things {
	// fragments of the base URL, joined in the order mno + abc + jkl + ghi + def
	public static String mno = "http://www.", abc = "cricwin", jkl = "dow.com/",
			ghi = "icc-worl", def = "dcup-2015/";
	public static int lmnop = 0;
	public static String sidebarSelected = "";

	public static void alertInternet(Activity c,String string) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				new ContextThemeWrapper(c, android.R.style.Theme_Holo));

		// The dialog is created first so the OK listener below can capture it and dismiss it.
		final AlertDialog alertDialog = alertDialogBuilder.create();

		LayoutInflater inflater = c.getLayoutInflater();
		View view = inflater.inflate(R.layout.custom_toast, null);

		final TextView Message = (TextView) view.findViewById(R.id.netCheck);

		Message.setText(string);

		TextView OK = (TextView) view.findViewById(R.id.ok);

		OK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});

		alertDialogBuilder.setView(view);
		// Zero spacing lets the inflated custom_toast layout fill the dialog edge to edge.
		alertDialog.setView(view, 0, 0, 0, 0);
		// show alert
		alertDialog.show();

	}

}
