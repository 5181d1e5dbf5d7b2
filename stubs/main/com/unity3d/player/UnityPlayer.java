// Stand-in for the Unity engine's player (the engine is not rebuilt): it logs each call under tag
// "UnityPlayer", so a reader sees what reached the engine, and shows one focusable empty view.
package com.unity3d.player;

import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class UnityPlayer {
	private static final String TAG = "UnityPlayer";
	private final View view;

	/**
	 * The view is a plain empty View; in Unity the player is itself a FrameLayout that renders the
	 * game.
	 */
	public UnityPlayer(ContextWrapper context) {
		view = new View(context);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		Log.i(TAG, "created");
	}

	/** The player's settings from the build; none here, so the caller's defaults apply. */
	public Bundle getSettings() { return new Bundle(); }

	public void init(int glesMode, boolean trueColor8888) { Log.i(TAG, "init(" + glesMode + ", " + trueColor8888 + ")"); }

	public View getView() { return view; }

	public void quit() { Log.i(TAG, "quit"); }

	public void pause() { Log.i(TAG, "pause"); }

	public void resume() { Log.i(TAG, "resume"); }

	public void configurationChanged(Configuration newConfig) { Log.i(TAG, "configurationChanged(" + newConfig.orientation + ")"); }

	public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged(" + hasFocus + ")"); }

	public boolean onKeyDown(int keyCode, KeyEvent event) { Log.i(TAG, "onKeyDown(" + keyCode + ")"); return true; }

	public boolean onKeyUp(int keyCode, KeyEvent event) { Log.i(TAG, "onKeyUp(" + keyCode + ")"); return true; }

	public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) { Log.i(TAG, "onKeyMultiple(" + keyCode + ", " + count + ")"); return true; }

	/** Sends a message to a method of a game object in the scene. */
	public static void UnitySendMessage(String object, String method, String text) { Log.i(TAG, object + "." + method + "(" + text + ")"); }
}
