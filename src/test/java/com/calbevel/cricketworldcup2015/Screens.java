package com.calbevel.cricketworldcup2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import site.SiteServer;

/**
 * Test helpers: the site stand-in, the app's own start, and waiting for the screens' fetches.
 */
class Screens {
	static File pages;

	/** Starts the site stand-in once, on a copy of stubs/pages, and points Java's proxy at it. */
	static void startSite() throws IOException {
		if (System.getProperty("site.pages") == null) {
			File copy = Files.createTempDirectory("pages").toFile();
			copy.deleteOnExit();
			for (File page : new File("stubs/pages").listFiles()) {
				File served = new File(copy, page.getName());
				Files.copy(page.toPath(), served.toPath());
				served.deleteOnExit();
			}
			int port = SiteServer.start(0, copy).getAddress().getPort();
			System.setProperty("site.pages", copy.getPath());
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "" + port);
		}
		pages = new File(System.getProperty("site.pages"));
	}

	/** Serves the page with its text "from" replaced by "to", until restorePages. */
	static void editPage(String name, String from, String to) throws IOException {
		File page = new File(pages, name);
		String text = new String(Files.readAllBytes(page.toPath()), "UTF-8");
		assertTrue(text.contains(from));
		Files.write(page.toPath(), text.replace(from, to).getBytes("UTF-8"));
	}

	static void restorePages() throws IOException {
		for (File page : new File("stubs/pages").listFiles())
			Files.copy(page.toPath(), new File(pages, page.getName()).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
	}

	/** Runs SplashActivity as the launcher does, lets its 3 s pass and opens the home it starts. */
	static MainActivity home() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		return Robolectric.buildActivity(MainActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	/** Opens the screen that a click on the home tile or drawer row starts from this activity. */
	static <T extends Activity> T open(Activity from, View clicked, Class<T> screen) {
		clicked.performClick();
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	static <T extends Activity> T fromTile(int tile, Class<T> screen) {
		MainActivity home = home();
		return open(home, home.findViewById(tile), screen);
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}

	static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String title(Activity screen) {
		return text(screen.getActionBar().getCustomView(), R.id.textSlider);
	}
}
