/*
 * Tests the four screens that fill lists from site pages: Fixtures, Squads, Points and Finales,
 * each opened from its home tile. Pages are served from a temporary copy that tests may edit or
 * delete to feed malformed input. After each test, the copies are restored and the ImageLoader
 * singleton is destroyed if a screen initialised it. Tests wait on fetches with fetched, which
 * polls until the list holds the expected row count and is visible. They switch countries with
 * choose, which waits for a new adapter first.
 */
package com.calbevel.cricketworldcup2015;

import static com.calbevel.cricketworldcup2015.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.util.Locale;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SiteScreensTest {

	@Before
	public void site() throws Exception {
		// startSite starts the server only once per JVM; later calls just point pages at the same
		// copy.
		startSite();
	}

	@After
	public void imageLoader() throws Exception {
		// Copies every original page back over the served copy, which also recreates a page a test
		// deleted.
		restorePages();
		if (ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().destroy();
	}

	/** Waits for the fetch that fills the list, and returns the list. */
	static AdapterView<?> fetched(Activity screen, int list, int rows) throws Exception {
		final AdapterView<?> view = (AdapterView<?>) screen.findViewById(list);
		// All three must hold at once: an adapter is set, it has exactly rows entries and the list
		// is visible.
		waitUntil(() -> view.getAdapter() != null && view.getAdapter().getCount() == rows
				&& view.getVisibility() == View.VISIBLE);
		return view;
	}

	static AdapterView<?> choose(Activity screen, int position, int list, int rows) throws Exception {
		Spinner spinner = (Spinner) screen.findViewById(R.id.spinCountries);
		AdapterView<?> view = (AdapterView<?>) screen.findViewById(list);
		// Kept so the wait below can tell when the fetch has replaced it.
		Adapter shown = view.getAdapter();
		// as a tap in the drop-down does: one selection, reported once by the spinner's layout
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		spinner.setSelection(position);
		// Without this wait, fetched could accept the old list when the counts match, for example
		// 6 rows before and 6 after.
		waitUntil(() -> view.getAdapter() != shown);
		return fetched(screen, list, rows);
	}

	static void assertMatch(View row, String number, String day, String teamA, int logoA,
			String teamB, int logoB, String venue, String time) {
		// The number gets two trailing spaces and the day two leading ones.
		assertEquals(number + "  ", text(row, R.id.match_number));
		assertEquals("  " + day, text(row, R.id.match_date));
		assertEquals(teamA, text(row, R.id.team_a));
		assertEquals(teamB, text(row, R.id.team_b));
		assertEquals(venue, text(row, R.id.match_venue));
		assertEquals(time, text(row, R.id.match_time));
		// Logos are compared by the resource id their drawables were made from.
		assertEquals(logoA, shadowOf(((ImageView) row.findViewById(R.id.team_a_logo)).getDrawable())
				.getCreatedFromResId());
		assertEquals(logoB, shadowOf(((ImageView) row.findViewById(R.id.team_b_logo)).getDrawable())
				.getCreatedFromResId());
	}

	@Test
	public void fixturesListsEachCountrysMatches() throws Exception {
		Fixtures fixtures = fromTile(R.id.Schedule, Fixtures.class);
		assertEquals(15, ((Spinner) fixtures.findViewById(R.id.spinCountries)).getCount());
		// The first country's fetch shows 42 matches.
		AdapterView<?> list = fetched(fixtures, R.id.listSchedule, 42);
		assertMatch(row(list, 0), "1st", "Saturday 14 Feb 15", "New Zealand", R.drawable.zealand,
				"Sri Lanka", R.drawable.lanka, "Hagley Oval, Christchurch",
				"GMT 22:00* Local 11:00 IST 03:30");
		// "(D/N)" leaves the match number, "Austrlia Squad" becomes Australia with its flag
		assertMatch(row(list, 1), "2nd", "Saturday 14 Feb 15", "Australia", R.drawable.australia,
				"England", R.drawable.england, "Melbourne Cricket Ground",
				"GMT 03:30 Local 14:30 IST 09:00");

		// Spinner position 5 gives India's 6 matches: row 0 is the 4th match and row 5 the 39th.
		list = choose(fixtures, 5, R.id.listSchedule, 6);
		assertMatch(row(list, 0), "4th", "Sunday 15 Feb 15", "India", R.drawable.india, "Pakistan",
				R.drawable.pak, "Adelaide Oval", "GMT 03:30 Local 14:30 IST 09:00");
		assertMatch(row(list, 5), "39th", "Saturday 14 Mar 15", "India", R.drawable.india,
				"Zimbabwe", R.drawable.zimbabwe, "Eden Park, Auckland",
				"GMT 01:00 Local 14:00 IST 06:30");

		list = choose(fixtures, 7, R.id.listSchedule, 6);
		assertEquals("1st  ", text(row(list, 0), R.id.match_number));
		assertEquals("New Zealand", text(row(list, 5), R.id.team_a));
	}

	@Test
	public void fixturesTakeANewCountryWhileTheListIsLaidOut() throws Exception {
		Fixtures fixtures = fromTile(R.id.Schedule, Fixtures.class);
		ListView list = (ListView) fetched(fixtures, R.id.listSchedule, 42);
		Spinner spinner = (Spinner) fixtures.findViewById(R.id.spinCountries);
		// Selects India directly, then forces a layout before India's page has arrived; the list
		// must still end up with India's 6 rows.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 5, 5);
		// a layout while India's page loads, as a resized window asks
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
		assertEquals("India", text(row(fetched(fixtures, R.id.listSchedule, 6), 0), R.id.team_a));
	}

	@Test
	public void fixturesShowNoMatchesWhenThePageFails() throws Exception {
		Fixtures fixtures = fromTile(R.id.Schedule, Fixtures.class);
		fetched(fixtures, R.id.listSchedule, 42);
		// Deleting India's served page makes its fetch fail: the list gets 0 rows and the spinner
		// must be enabled again. restorePages brings the file back.
		assertTrue(new File(pages, "india-schedule.html").delete());
		choose(fixtures, 5, R.id.listSchedule, 0);
		assertTrue(fixtures.findViewById(R.id.spinCountries).isEnabled());
	}

	@Test
	public void squadsFillTheGridWithNamesRolesAndPhotos() throws Exception {
		Squads squads = fromTile(R.id.Squads, Squads.class);
		AdapterView<?> grid = fetched(squads, R.id.gridPlayers, 4);
		View nabi = row(grid, 0);
		assertEquals("Mohammad Nabi", text(nabi, R.id.playerName));
		assertEquals("All Rounder", text(nabi, R.id.playerTalent));
		ImageView photo = (ImageView) nabi.findViewById(R.id.playerImage);
		// Waits until the photo loader has set a bitmap on the first player's image.
		waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable);

		grid = choose(squads, 4, R.id.gridPlayers, 4);
		assertEquals("Mohammed Shami", text(row(grid, 3), R.id.playerName));
		// Spinner position 4 gives India's grid, with Shami at index 3; showing it must also raise
		// a toast reading "Input/Output error".
		waitUntil(() -> "Input/Output error".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void squadRolesAreFilteredAndTheirSpellingFixed() throws Exception {
		Squads squads = fromTile(R.id.Squads, Squads.class);
		fetched(squads, R.id.gridPlayers, 4);
		// Each page has a captain's cell that is no role, so names and roles stay aligned.
		String[][] players = { { "3", "3", "Jos Buttler", "Wicketkeeper" },
				{ "5", "1", "Kevin O'Brien", "All Rounder" }, { "7", "2", "Wahab Riaz", "Bowler" },
				{ "11", "0", "Mohammad Tauqir", "All Rounder" } };
		// Each entry holds the spinner position, the grid index, the name and the role.
		// PlayerTalent must stay at 4 entries, one per shown name.
		for (String[] player : players) {
			AdapterView<?> grid = choose(squads, Integer.parseInt(player[0]), R.id.gridPlayers, 4);
			View shown = row(grid, Integer.parseInt(player[1]));
			assertEquals(player[2], text(shown, R.id.playerName));
			assertEquals(player[3], text(shown, R.id.playerTalent));
			assertEquals(4, squads.PlayerTalent.size());
		}
		// a player whose role is none of the known ones is left out of the grid
		editPage("india-squad.html", "Shami</th><td class=h5>Bowler",
				"Shami</th><td class=h5>Pacer");
		// With Shami's role unknown, 3 rows remain and Jadeja sits at index 2.
		AdapterView<?> grid = choose(squads, 4, R.id.gridPlayers, 3);
		assertEquals("Ravindra Jadeja", text(row(grid, 2), R.id.playerName));
	}

	@Test
	public void pointsTableListsTheFourteenTeams() throws Exception {
		Points points = fromTile(R.id.Points, Points.class);
		ListView list = (ListView) fetched(points, R.id.listPoints, 14);
		// Cells of the first and last rows, in the order of cells below.
		String[] first = { "NZL", "6", "6", "0", "0", "12", "2.564" };
		String[] last = { "UAE", "6", "0", "6", "0", "0", "-1.785" };
		int[] cells = { R.id.pteam, R.id.pmatch, R.id.pwon, R.id.plost, R.id.pnr, R.id.ppoints,
				R.id.pnrr };
		for (int c = 0; c < cells.length; c++) {
			assertEquals(first[c], text(row(list, 0), cells[c]));
			assertEquals(last[c], text(row(list, 13), cells[c]));
		}
		assertEquals(R.drawable.arab, shadowOf(((ImageView) row(list, 13)
				.findViewById(R.id.pimage)).getDrawable()).getCreatedFromResId());

		// a fifteenth team, then a row cut short: only the fourteen named, complete rows show
		String[] ends = { "<tr><th align=center>6</th><th align=center>3</th><th align=center>3</th>"
				+ "<th align=center>0</th><th align=center>6</th><th align=center>0.1</th></tr>",
				"<tr><th align=center>6</th></tr>" };
		// restorePages first, so each ending is applied to the original page alone; either way 14
		// rows stay and UAE is still last.
		for (String end : ends) {
			restorePages();
			editPage("points_table_main.html", "</table>", end + "</table>");
			list = (ListView) fetched(fromTile(R.id.Points, Points.class), R.id.listPoints, 14);
			assertEquals("-1.785", text(row(list, 13), R.id.pnrr));
		}
	}

	@Test
	public void pointsCountOnlyNumericCells() {
		Points points = fromTile(R.id.Points, Points.class);
		// Signed decimals count as numeric; header and pool labels do not.
		assertTrue(points.isNumeric("12"));
		assertTrue(points.isNumeric("-0.753"));
		assertFalse(points.isNumeric("NRR"));
		assertFalse(points.isNumeric("Pool A"));
		// the page's dot decimals on a device whose locale writes a decimal comma
		Locale device = Locale.getDefault();
		Locale.setDefault(Locale.FRANCE);
		try {
			assertTrue(points.isNumeric("-0.753"));
		} finally {
			// Restored in finally, so the other tests keep the device locale.
			Locale.setDefault(device);
		}
	}

	@Test
	public void finalesListsTheSevenKnockoutMatches() throws Exception {
		Finales finales = fromTile(R.id.Finals, Finales.class);
		AdapterView<?> list = fetched(finales, R.id.listFinals, 7);
		assertMatch(row(list, 0), "Quarter Final-1", "Wednesday 18 Mar 15", "TBD",
				R.drawable.notland1, "TBD", R.drawable.notland2, "Sydney Cricket Ground",
				"GMT 03:30 Local 14:30 IST 09:00");
		assertMatch(row(list, 6), "Final", "Sunday 29 Mar 15", "TBD", R.drawable.notland1, "TBD",
				R.drawable.notland2, "Melbourne Cricket Ground", "GMT 03:30 Local 14:30 IST 09:00");
		// The written match label is hidden on row 3.
		assertEquals(View.GONE, row(list, 3).findViewById(R.id.writtenMatch).getVisibility());

		// a match label more than the page's other columns hold adds no row
		editPage("match-schedule.html", "</table>",
				"<tr><td width=110>Final replay</td></tr></table>");
		// Rebuilt from a fresh home tile, so the edited page is fetched and must still give 7
		// rows.
		fetched(fromTile(R.id.Finals, Finales.class), R.id.listFinals, 7);
	}

	@Test
	public void withoutAConnectionEachScreenSaysSoAndFetchesNothing() throws Exception {
		offline();
		// the first four tiles of AppTest's order: Fixtures, Squads, Points, Finales
		int[] lists = { R.id.listSchedule, R.id.gridPlayers, R.id.listPoints, R.id.listFinals };
		for (int s = 0; s < lists.length; s++) {
			// Cleared so the wait below sees this screen's toast, not the previous screen's.
			ShadowToast.reset();
			Activity screen = fromTile(AppTest.TILES[s], AppTest.SCREENS[s].asSubclass(Activity.class));
			waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("Internet connectivity issue", ShadowToast.getTextOfLatestToast());
			// 200 ms gives any late fetch time to set an adapter before the list is checked for
			// none.
			Thread.sleep(200);
			assertNull(((AdapterView<?>) screen.findViewById(lists[s])).getAdapter());
		}
	}
}
