package com.calbevel.cricketworldcup2015;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README: mvn -B test -Dtest=AppStart): starts the site stand-in, runs
 * SplashActivity under Robolectric, lets its 3 s pass and prints the home screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Screens.startSite();
		System.out.println("Site stand-in on 127.0.0.1:" + System.getProperty("http.proxyPort"));
		MainActivity home = Screens.home();
		View screen = home.getWindow().getDecorView();
		System.out.println("Home screen, title bar: " + Screens.title(home));
		for (int tile : AppTest.TILES)
			System.out.println("  tile: " + Screens.text(screen, tile));
		ListView drawer = (ListView) home.findViewById(R.id.drawerList);
		for (int row = 0; row < drawer.getCount(); row++)
			System.out.println("  drawer row " + row + ": " + drawer.getAdapter().getItem(row));
	}
}
