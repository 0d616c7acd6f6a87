/*
 * Drives the app under Robolectric through the Screens helpers: the splash timing, the home tiles,
 * the drawer rows on each screen, the share and rate rows, the home button's drawer toggle, the
 * History list and back on every screen. Every test but the splash test starts from Screens.home,
 * which runs the splash and builds MainActivity from the intent it started. Clicks are checked
 * through the intents the activity shadow records, and a screen is built from that intent only
 * when its own view is needed.
 */
package com.calbevel.cricketworldcup2015;

import static com.calbevel.cricketworldcup2015.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.startapp.android.publish.banner.Banner;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Index t of TILES, SCREENS and TITLES describes the same tile. SiteScreensTest takes the
	 * first four as Fixtures, Squads, Points and Finales, so the orders must change together.
	 */
	static final int[] TILES = { R.id.Schedule, R.id.Squads, R.id.Points, R.id.Finals, R.id.Live,
			R.id.History };
	static final Class<?>[] SCREENS = { Fixtures.class, Squads.class, Points.class, Finales.class,
			LiveScore.class, History.class };
	static final String[] TITLES = { "Fixtures", "Squads", "Point Table", "Finales", "Live Score",
			"History" };

	@Test
	public void splashShowsItsScreenThenFadesToHomeAfterThreeSeconds() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		RelativeLayout layout = (RelativeLayout) splash.findViewById(R.id.splash);
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof Banner);
		ShadowActivity shadow = shadowOf(splash);
		// At 1900 ms nothing has started; 1100 ms more reaches 3000 ms, by which time MainActivity
		// must have started. This bounds the delay between 1.9 s and 3 s.
		shadowOf(Looper.getMainLooper()).idleFor(1900, TimeUnit.MILLISECONDS);
		assertNull(shadow.getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
		assertEquals(MainActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.fade_out, shadow.getPendingTransitionExitAnimationResourceId());
		assertEquals(View.GONE, splash.findViewById(R.id.loading).getVisibility());
		// back from home leaves the app instead of returning to the splash
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeTilesOpenTheirScreensWithTitlesAndBackLeaves() {
		MainActivity shown = home();
		assertEquals("Cricket World Cup 2015", title(shown));
		// A height above zero shows each tile was laid out.
		for (int tile : TILES)
			assertTrue(shown.findViewById(tile).getHeight() > 0);
		// A fresh home for each tile, since each click finishes the home it was made on.
		for (int t = 0; t < TILES.length; t++) {
			MainActivity home = home();
			home.findViewById(TILES[t]).performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(SCREENS[t].getName(), started.getComponent().getClassName());
			assertEquals(TITLES[t], started.getStringExtra("title"));
			// Only the CLEAR_TASK bit is required here; backOnEachScreenGivesAFreshHome compares
			// the flags exactly.
			assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
			assertTrue(home.isFinishing());
		}
		MainActivity home = home();
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	/**
	 * Builds the row view from the drawer's adapter, so its click handling is whatever that
	 * adapter sets.
	 */
	static View drawerRow(Activity screen, int position) {
		return row((ListView) screen.findViewById(R.id.drawerList), position);
	}

	@Test
	public void drawerRowsOpenTheSixScreensOnEveryScreen() {
		// Offline, the screens that fetch on creation show their message instead of reaching the
		// network.
		offline();
		// Drawer order differs from TILES: History comes before LiveScore, matching rows 0 to 5 of
		// CustomSliderList.name.
		Class<?>[] rows = { Fixtures.class, Squads.class, Points.class, Finales.class, History.class,
				LiveScore.class };
		Activity screen = home();
		for (int r = 0; r < rows.length; r++) {
			// Eight rows: the six screens, then share at 6 and rate at 7.
			assertEquals(8, ((ListView) screen.findViewById(R.id.drawerList)).getCount());
			assertEquals(CustomSliderList.name[r], text(drawerRow(screen, r), R.id.textSlider));
			Activity from = screen;
			// Each pass clicks row r on the screen the previous pass opened. The rows are
			// exercised from home, then from Fixtures, Squads, Points, Finales and History in
			// turn.
			screen = open(from, drawerRow(from, r), rows[r].asSubclass(Activity.class));
			assertTrue(from.isFinishing());
			assertEquals(CustomSliderList.name[r], title(screen));
		}
	}

	@Test
	public void drawerSharesTheStoreLink() {
		MainActivity home = home();
		drawerRow(home, 6).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share to Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("details?id=com.calbevel.cricketworldcup2015"));
	}

	@Test
	public void drawerRatesOnTheMarketOrElseOnTheWebStore() {
		MainActivity home = home();
		// Without activity checks, the market: intent is simply recorded as started.
		drawerRow(home, 7).performClick();
		assertEquals("market://details?id=com.calbevel.cricketworldcup2015",
				shadowOf(home).getNextStartedActivity().getDataString());

		Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.calbevel.cricketworldcup2015");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// With only a browser registered for the web address and checkActivities on, the market:
		// intent resolves to nothing. The row must then fall back to the web store address.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		drawerRow(home, 7).performClick();
		assertEquals(web, shadowOf(home).getNextStartedActivity().getData());
	}

	@Test
	public void homeButtonOpensAndClosesTheDrawer() {
		MainActivity home = home();
		android.support.v4.widget.DrawerLayout drawer = home.drawerLayout;
		home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		slide(drawer);
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		slide(drawer);
		// isDrawerVisible false means fully closed, which is stronger than not open.
		assertFalse(drawer.isDrawerVisible(Gravity.START));
	}

	/**
	 * 100 frames of 16 ms is 1.6 s of main-looper time. computeScroll advances the drawer's
	 * scroller each frame, as drawing would.
	 */
	static void slide(android.support.v4.widget.DrawerLayout drawer) {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
			drawer.computeScroll();
		}
	}

	@Test
	public void historyListsTheElevenCups() {
		History history = fromTile(R.id.History, History.class);
		ListView list = (ListView) history.findViewById(R.id.listHistory);
		assertEquals(11, list.getCount());
		// Position 9 is the tenth of the eleven rows, the 2011 cup.
		View cup = row(list, 9);
		assertEquals("2011", text(cup, R.id.wcYear));
		assertEquals("India", text(cup, R.id.wcWinner));
		assertEquals("Sri Lanka", text(cup, R.id.wcRunner));
		assertEquals("final venue:\nWankhede Stadium, Mumbai, India", text(cup, R.id.wcVenue));
	}

	@Test
	public void backOnEachScreenGivesAFreshHome() {
		// Offline, so no screen fetches while its back key is tested.
		offline();
		for (int t = 0; t < TILES.length; t++) {
			Activity screen = fromTile(TILES[t], SCREENS[t].asSubclass(Activity.class));
			screen.onBackPressed();
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
					started.getFlags());
			assertTrue(screen.isFinishing());
		}
	}
}
