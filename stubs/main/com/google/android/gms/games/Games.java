// Stand-in for Play games' leaderboards (the sign-in service and its screens are not rebuilt): the
// player's best score on each leaderboard, kept for the process like the server it replaces.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
	public static final class Leaderboards {
		/** The player's best score by leaderboard id. */
		public static final Map<String, Long> best = new HashMap<>();

		/** Keeps the score when the client is signed in and it beats the best one. */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// Keeps one all-time best, where the server also keeps daily and weekly bests.
			Long held = best.get(leaderboardId);
			if (client.isConnected() && (held == null || score > held))
				best.put(leaderboardId, score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
					.putExtra("leaderboardId", leaderboardId);
		}
	}
}
