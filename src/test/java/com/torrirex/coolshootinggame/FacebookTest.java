/*
 * Drives the Facebook features of UnityPlayerNativeActivity against the stubbed SDK. Its Session
 * signs in one local user at once, and its Request keeps an in-memory graph. Every request
 * completes in a main-looper post, so steps are followed by idle before their effects are checked.
 * App requests reach the game as a request_ids query on the launch intent. The tests check what
 * the game is told, what is left in or taken from the graph, and which toast shows.
 */
package com.torrirex.coolshootinggame;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.Request;
import com.facebook.Session;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FacebookTest extends GameTest {

	/**
	 * idle lets the requests that sign-in queued complete against the now open session.
	 */
	static UnityPlayerNativeActivity signedIn() {
		UnityPlayerNativeActivity activity = launch();
		activity.FacebookSignIn(-1);
		idle();
		return activity;
	}

	/** An app request from the local user, as a friend would send it, and its id. */
	static String request(String data) throws Exception {
		Bundle fields = new Bundle();
		fields.putString("data", data);
		// Ids come from a counter that is never reset, so they keep counting up across tests even
		// though the graph is emptied.
		return Request.add(fields);
	}

	/** Launches the game as a tap on Facebook's notice of the given requests does. */
	static UnityPlayerNativeActivity launchWith(String requestIds) {
		// The ids ride in the request_ids query parameter, comma separated (see
		// anIncomingLifeReachesTheGameAndIsDeleted).
		Intent notice = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/game?request_ids=" + requestIds));
		UnityPlayerNativeActivity activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class, notice).setup().get();
		idle();
		return activity;
	}

	@Test public void signsIn() {
		UnityPlayerNativeActivity activity = signedIn();
		assertTrue(sent().contains("Komunikacija.UlogovaoSeNaFacebook()"));
		assertEquals("5", activity.read("prihvatio"));
		assertTrue(Session.getActiveSession().isOpened());
	}

	@Test public void signInOfflineOnlyToasts() {
		connectTo(ConnectivityManager.TYPE_NONE);
		launch().FacebookSignIn(-1);
		// Offline, no session is opened at all, so the active session stays at GameTest's null.
		assertNull(Session.getActiveSession());
		assertEquals("No internet connection. Please connect to the internet to login to Facebook", ShadowToast.getTextOfLatestToast());
	}

	@Test public void asksFriendsForALife() throws Exception {
		launch().AskFriends();
		idle();
		// The emptied graph holds only this request, so the first value is it. Its extra_life data
		// saljem asks for a life; anAskForALifeSendsOneBack shows a saljem request is answered
		// with dajem.
		JSONObject sentRequest = Request.graph.values().iterator().next();
		assertTrue(sentRequest.getString("data").contains("saljem"));
		assertEquals("Request sent", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Given a score, sign-in also asks for publish_actions and posts one share line with the
	 * hashtags appended; that post is the graph's single node.
	 */
	@Test public void sharesAScoreAfterAskingToPublishOnce() throws Exception {
		UnityPlayerNativeActivity activity = launch();
		activity.FacebookSignIn(7);
		idle();
		assertTrue(Session.getActiveSession().getPermissions().contains("publish_actions"));
		assertEquals(1, Request.graph.size());
		String message = Request.graph.values().iterator().next().getString("message");
		boolean aShareLine = false;
		// The line is chosen from seven strings, so any of them passes.
		for (int share : new int[] {R.string.share1, R.string.share2, R.string.share3, R.string.share4,
				R.string.share5, R.string.share6, R.string.share7})
			aShareLine |= message.equals(activity.getString(share) + " #androidgames #shooter #highscore #monsters #gaming");
		assertTrue(message, aShareLine);
		assertEquals("Shared on Facebook", ShadowToast.getTextOfLatestToast());
		activity.Zalepi(7);
		// Sign-out comes before idle, so any request Zalepi queued completes against a closed
		// session and adds nothing; the graph keeps its one post.
		activity.FacebookSignOut(0);
		idle();
		assertEquals(1, Request.graph.size());
	}

	@Test public void anIncomingLifeReachesTheGameAndIsDeleted() throws Exception {
		signedIn();
		String id = request("{\"extra_life\":\"dajem\",\"social_karma\":\"5\"}");
		// x names no node, so its lookup gets an Unknown id error while the real id is still
		// handled.
		launchWith(id + ",x");
		assertTrue(sent().contains("Komunikacija.DobioZivotSaFacea()"));
		// A handled life is deleted from the graph, which the toast reports.
		assertFalse(Request.graph.containsKey(id));
		assertEquals("Request deleted", ShadowToast.getTextOfLatestToast());
	}

	@Test public void anAskForALifeSendsOneBack() throws Exception {
		signedIn();
		String id = request("{\"extra_life\":\"saljem\",\"social_karma\":\"5\"}");
		// add records the local user as sender, so the answer must go back to that same id.
		String asker = Request.graph.get(id).getJSONObject("from").getString("id");
		launchWith(id);
		JSONObject answer = Request.graph.values().iterator().next();
		assertTrue(answer.getString("data").contains("dajem"));
		assertEquals(asker, answer.getString("to"));
		assertTrue(ShadowToast.showedToast("Request sent"));
	}

	@Test public void aRequestThatIsNotJsonStays() throws Exception {
		signedIn();
		// Data that is not JSON gives the error toast, and the request is not deleted.
		String id = request("a life");
		launchWith(id);
		assertTrue(ShadowToast.showedToast("Error getting request info"));
		assertTrue(Request.graph.containsKey(id));
	}

	@Test public void aRequestByNewIntentIsFetchedOnResume() throws Exception {
		// Launched without request_ids, so the id arrives only later through newIntent.
		ActivityController<UnityPlayerNativeActivity> game = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		game.get().FacebookSignIn(-1);
		idle();
		String id = request("{\"extra_life\":\"dajem\",\"social_karma\":\"5\"}");
		game.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/game?request_ids=" + id))).resume();
		// sent() idles the looper first, letting the fetch and delete queued on resume complete.
		assertTrue(sent().contains("Komunikacija.DobioZivotSaFacea()"));
		assertFalse(Request.graph.containsKey(id));
	}

	@Test public void signsOutWithOrWithoutASession() {
		UnityPlayerNativeActivity activity = signedIn();
		activity.FacebookSignOut(0);
		assertTrue(Session.getActiveSession().isClosed());
		assertTrue(Session.getActiveSession().getPermissions().isEmpty());
		// Clearing the session tests sign-out with none active; afterwards a closed session is
		// active, so sign-out sets one up when there is none.
		Session.setActiveSession(null);
		activity.FacebookSignOut(0);
		assertTrue(Session.getActiveSession().isClosed());
	}
}
