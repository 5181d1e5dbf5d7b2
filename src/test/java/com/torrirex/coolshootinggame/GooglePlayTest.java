/*
 * Checks the Google Play Games features of UnityPlayerNativeActivity against the stubs. It covers
 * sign-in that carries over to later launches until sign-out, the leaderboard that keeps the best
 * score, the leaderboard screen, and cloud saves with their conflict rule. Scores and cloud slots
 * land in static maps on Games.Leaderboards and AppStateManager, which GameTest empties before
 * each test. So what one launch stores, the next launch in the same test sees.
 */
package com.torrirex.coolshootinggame;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GooglePlayTest extends GameTest {

	static String lastSent() {
		return sent().get(sent().size() - 1);
	}

	@Test public void signsInAndStaysSignedInUntilSignOut() {
		launch().GooglePlusSignIn();
		// A new launch sees the earlier sign-in; after sign-out a fresh launch reports a sign-in
		// error.
		UnityPlayerNativeActivity later = launch();
		assertTrue(later.isSignedIn());
		later.GooglePlusSignOut();
		assertFalse(later.isSignedIn());
		assertTrue(launch().hasSignInError());
		List<String> google = new ArrayList<>();
		for (String line : sent())
			if (line.contains("Google")) google.add(line);
		// Four Google lines across three launches: signed out at the first start, the sign-in, the
		// second launch starting signed in, then one signed-out line.
		assertEquals(Arrays.asList("Komunikacija.IzlogovaoSeNaGoogle(sdada)", "Komunikacija.UlogovaoSeNaGoogle()",
				"Komunikacija.UlogovaoSeNaGoogle()", "Komunikacija.IzlogovaoSeNaGoogle(sdada)"), google);
	}

	@Test public void keepsTheBestScoreWhenSignedIn() {
		UnityPlayerNativeActivity activity = launch();
		activity.PublishScore("123");
		// Published while signed out, the score never reaches the board.
		assertTrue(Games.Leaderboards.best.isEmpty());
		activity.GooglePlusSignIn();
		activity.PublishScore("123");
		activity.PublishScore("99");
		// 99 after 123 leaves 123: the board keeps the larger score under the activity's
		// leaderboard id.
		assertEquals(Long.valueOf(123), Games.Leaderboards.best.get("YOUR_LEADERBOARD_ID"));
	}

	@Test public void showsTheLeaderboard() {
		UnityPlayerNativeActivity activity = launch();
		activity.Leaderboard();
		activity.tabela();
		// Leaderboard and tabela each start the same screen, with REQUEST_LEADERBOARD as the
		// request code.
		for (int i = 0; i < 2; i++) {
			ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(activity.REQUEST_LEADERBOARD, started.requestCode);
			assertEquals("YOUR_LEADERBOARD_ID", started.intent.getStringExtra("leaderboardId"));
		}
	}

	@Test public void savesToTheCloudWhenSignedIn() {
		UnityPlayerNativeActivity activity = launch();
		activity.SacuvajNaCloud("7");
		assertTrue(AppStateManager.cloud.isEmpty());
		activity.GooglePlusSignIn();
		activity.SacuvajNaCloud("7");
		// 7 is stored in slot 0 as four big-endian bytes, and a save that meets nothing stored
		// tells the game nothing.
		assertTrue(Arrays.equals(new byte[] {0, 0, 0, 7}, AppStateManager.cloud.get(0)));
		assertFalse(sent().toString().contains("CloudSaveVraca"));
	}

	@Test public void aConflictKeepsTheLargerValueUpToEleven() {
		UnityPlayerNativeActivity activity = launch();
		activity.GooglePlusSignIn();
		activity.SacuvajNaCloud("9");
		// The second save meets a stored value. With 9 stored and 5 saved, the game is told 9, the
		// larger.
		activity.SacuvajNaCloud("5");
		assertEquals("Komunikacija.CloudSaveVraca(9)", lastSent());
		AppStateManager.cloud.clear();
		activity.SacuvajNaCloud("14");
		// With 14 stored, 14 is above eleven, so 5 wins, is reported and is written back.
		activity.SacuvajNaCloud("5");
		assertEquals("Komunikacija.CloudSaveVraca(5)", lastSent());
		assertTrue(Arrays.equals(new byte[] {0, 0, 0, 5}, AppStateManager.cloud.get(0)));
		int count = sent().size();
		// With the value settled, loading sends the game no line.
		activity.loadFromCloud();
		assertEquals(count, sent().size());
	}
}
