/*
 * Checks the live score screen against the local site server and without a connection. After the
 * first fetch, the served page is rewritten and update must show the new text. The original bytes
 * are put back afterwards. Offline, a dialog appears and its OK button closes it.
 */
package com.calbevel.cricketworldcup2015;

import static com.calbevel.cricketworldcup2015.Screens.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveScoreTest {

	@Test
	public void liveTileShowsTheScoresAndUpdateFetchesThemAgain() throws Exception {
		startSite();
		LiveScore live = fromTile(R.id.Live, LiveScore.class);
		assertEquals("Live Score", title(live));
		TextView score = (TextView) live.findViewById(R.id.textView1);
		waitUntil(() -> score.length() > 0);
		assertEquals("New Zealand 183 (45 ov)\nAustralia 186/3 (33.1 ov)\nAustralia won by 7 wickets",
				score.getText().toString());

		File page = new File(pages, "live-score.html");
		byte[] was = Files.readAllBytes(page.toPath());
		try {
			// A single score cell, so the whole text must become exactly that cell's content.
			Files.write(page.toPath(), "<table><tr><td class=score>India 307/7</td></tr></table>".getBytes());
			live.findViewById(R.id.update).performClick();
			waitUntil(() -> score.getText().toString().equals("India 307/7"));
		} finally {
			Files.write(page.toPath(), was);
		}
	}

	@Test
	public void withoutAConnectionADialogSaysSoAndOkClosesIt() {
		// Set before the screen is created, because LiveScore reads connectivity only in onCreate.
		offline();
		fromTile(R.id.Live, LiveScore.class);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Internet connectivity issue", text(dialog.getWindow().getDecorView(), R.id.netCheck));
		dialog.findViewById(R.id.ok).performClick();
		assertFalse(dialog.isShowing());
	}
}
