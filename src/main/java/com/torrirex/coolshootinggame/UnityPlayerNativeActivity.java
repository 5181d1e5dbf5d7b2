/*
 * Hosts the Unity game in a native activity and bridges it to Android and outside services. Unity
 * calls the public methods for sign-in, scores, cloud save, ads, sharing and notifications, and
 * results go back through UnityPlayer.UnitySendMessage to the "Komunikacija" object. Lifecycle
 * calls are forwarded to the UnityPlayer, the Facebook UiLifecycleHelper and the GameHelper.
 * onCreate must run first, because it creates the player and both helpers that the other callbacks
 * use. Facebook login branches on a score sentinel to post, ask friends for a life, or only log
 * in. Incoming app requests arrive as intent data and are handled once the session opens.
 */
package com.torrirex.coolshootinggame;

import android.app.AlarmManager;
import android.app.NativeActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.ironsource.mobilcore.MobileCore;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import kfa.wnxg.qh.xerg.startup.SdkStarter;

import org.json.JSONException;
import org.json.JSONObject;

import addon.init.sdk.SdkInitializer;

public class UnityPlayerNativeActivity extends NativeActivity implements SearchManager.OnCancelListener,
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener,
		GameHelper.GameHelperListener {

	/**
	 * Created in onCreate. Every lifecycle, focus and key method dereferences it, so none of them
	 * may run before onCreate.
	 */
	private UnityPlayer mUnityPlayer;

	// Google Play Services
	protected GameHelper mHelper;
	/**
	 * Bit mask of GameHelper clients. The constructor replaces this default with CLIENT_ALL.
	 * getGameHelper reads it only when it first builds mHelper, so a later change does not affect
	 * an existing helper.
	 */
	protected int mRequestedClients = CLIENT_GAMES;
	/**
	 * Single-bit flags combined with OR, so CLIENT_ALL below is 1 | 2 | 4 = 7.
	 */
	public static final int CLIENT_GAMES = 1;
	public static final int CLIENT_PLUS = 2;
	public static final int CLIENT_APPSTATE = 4;
	public static final int CLIENT_ALL = CLIENT_GAMES | CLIENT_PLUS | CLIENT_APPSTATE;
	public static final int NITT1_ZAVRSEN_A = 1;
	/**
	 * App state slot used by both saveToCloud and loadFromCloud, so the load that follows an
	 * update reads the slot that was just written.
	 */
	private static final int OUR_STATE_KEY = 0;
	protected String mDebugTag = "BaseGameActivity";
	protected boolean mDebugLog = false;
	private String[] mAdditionalScopes;
	public static final String TAG=UnityPlayerActivity.class.getSimpleName();
	/**
	 * Request codes for the Games UI intents. onActivityResult compares against them to keep these
	 * results away from the Facebook session.
	 */
	int REQUEST_LEADERBOARD = 301;
	int REQUEST_ACHIEVEMENTS = 202;
	ProgressDialog mLoadingDialog = null;
	public boolean uspostavljenaKonekcija = false;

	private static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
	private boolean pendingPublishReauthorization = false;
	/**
	 * Id of the first Facebook app request taken from the launch or new intent.
	 * onSessionStateChange consumes it once the session opens and sets it back to null.
	 */
	private String requestId;
	private String author_id;

	public boolean pozivi=true;
	// PUSHNOTIFIKACIJE
	public static NotificationCompat.Builder mojBuilder2;
	/**
	 * Built in onCreate with the callback field. Each lifecycle method forwards to it only when it
	 * is non-null.
	 */
	private UiLifecycleHelper uiHelper;
	public List<String> friendsID = new ArrayList<String>();
	public List<String> friendsNames = new ArrayList<String>();
	public boolean logovan = false;
	public boolean prijatelji=false;
	String[] prijatelj;
	String prijatelji2;
	public boolean chall=false;
	/**
	 * Guards the publish permission request in LogujSeNaFace. possstbeztreda sets it to false when
	 * it asks, and a successful post or a closed session sets it back to true.
	 */
	public boolean prolazijednom=true;
	public boolean dsmra=false;
	public boolean dsmra2=false;
	public boolean dsmra3=false;
	private boolean disclamer=true;
	public boolean pozoviPonovo=true;
	public int bboja1;
	public int bboja2;
	public int bboja3;
	public int bboja4;

	public int odakle=1;

	/**
	 * Checked by ObustaviReklame, which finishes the ad activity only when this reference is
	 * non-null.
	 */
	public static ReklameActivity ra = null;
	protected static int REQUEST = 1;
	public String pom;
	boolean postavljeno;
	public String putanja;
	int slucaj;
	List<GraphUser> friendsNovi;
	/**
	 * Mirrors the "prihvatio" file. The first successful /me response writes "5" and sets it true.
	 * A closed session sets it false, writing "0" only when it was already false.
	 */
	public boolean prihvatio;
	String imeee;
	String faceeebid;
	NotificationManager mManager;
	Notification notification2;
	private OutputStream output;

	/**
	 * Toggled by ZabraniPauzuPlejera and DozvoliPauzuPlejera. onPause and onResume log it and
	 * pause or resume the player either way.
	 */
	boolean dozvoljenaPauzaPlejera = true;


	// CAMERA
	static final int RINGTONE_CONTACT = 7;
	protected static final int CAMERA_PIC_REQUEST = 2500;
	private static final int REQ_CODE_PICK_IMAGE = 100;


	// Chartboost ili Mobilecore
	boolean ChartboostIliApplift=false;

	/**
	 * Runs before onCreate, so the GameHelper built there requests the games, plus and app state
	 * clients together.
	 */
	public UnityPlayerNativeActivity()
	{
		setRequestedClients(CLIENT_ALL);
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		// Both starters receive the activity before the Unity player or any helper is created.
		SdkStarter.start(this);
		SdkInitializer.initialize(this);

		// Passing null stops NativeActivity from taking the window surface, so the UnityPlayer
		// view can render into the window instead.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		// Selects a 16-bit surface format. This matches trueColor8888 being false in the init call
		// below.
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// Missing settings default to true, so the window goes fullscreen unless Unity's settings
		// say false.
		if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
			getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Falls back to mode 1 when the setting is absent.
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		boolean trueColor8888 = false;
		mUnityPlayer.init(glesMode, trueColor8888);

		// The player view becomes the whole content and takes focus, so key events reach it.
		View playerView = mUnityPlayer.getView();
		setContentView(playerView);
		playerView.requestFocus();


		// FACEBOOK
		// Pribavljanje request id-a za poziv

		Uri intentUri = getIntent().getData();
		// request_ids is a comma-separated list and only the first entry is kept. For example,
		// "111,222" gives requestId "111".
		if (intentUri != null) {
			String requestIdParam = intentUri.getQueryParameter("request_ids");
			if (requestIdParam != null) {
				String array[] = requestIdParam.split(",");
				requestId = array[0];
				Log.i("dule","Request id on create: "+requestId);
			}
		}
		// The callback field is initialized before the constructor body runs, so it is already
		// non-null when it is passed here.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);

		// Static handler on the main looper that maps message codes to Unity calls. Codes 1, 2, 3
		// and 4 send KupioB1V, KupioB2V, KupioB3V and KupioZivotV, and 100 sends
		// VracaSeUAktivnost. Any other code returns false, leaving the message unhandled. Each
		// onCreate replaces the static instance.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				Log.i("dule","ulazi u handler poruka : "+msg.what);
				boolean bol = false;
				if (msg.what == 1) {
					Log.i("dule","salje Unity-ju KupioB1V");
					UnityPlayer.UnitySendMessage("Komunikacija", "KupioB1V", "");
					bol = true;
				}

				if (msg.what == 2) {
					Log.i("dule","salje Unity-ju KupioB2V");
					UnityPlayer.UnitySendMessage("Komunikacija", "KupioB2V", "");
					bol = true;
				}

				if (msg.what == 3) {
					Log.i("dule","salje Unity-ju KupioB3V");
					UnityPlayer.UnitySendMessage("Komunikacija", "KupioB3V", "");
					bol = true;
				}

				if (msg.what == 4) {
					Log.i("dule","salje Unity-ju KupioZivotV");
					UnityPlayer.UnitySendMessage("Komunikacija", "KupioZivotV", "");
					bol = true;
				}

				if (msg.what == 100) {
					Log.i("dule","salje Unity-ju VracaSeUAktivnost");
					UnityPlayer.UnitySendMessage("Komunikacija", "VracaSeUAktivnost", "");
					bol = true;
				}

				return bol;
			}
		});

		// Inicijalizacija GameHelper-a u onCreate
		if (mHelper == null) {
			// On the first onCreate mHelper is null, so this builds it with mRequestedClients.
			// setup then registers this activity for onSignInSucceeded and onSignInFailed.
			getGameHelper();
		}

		mHelper.setup(this);
		// Tells Unity the language taken from the localized kojijejezik resource.
		KojiJezikEclipse();

// ChartBoost ili Mobilecore
		int cbilial=new Random().nextInt(2); // nextInt(2) vraca 0 ili 1
		Log.i("abtest",String.valueOf(cbilial));
		if(cbilial==0)
		{
			ChartboostIliApplift=true;
		}
		else
		{
			ChartboostIliApplift=false;
			MobileCore.init(this,"YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION,MobileCore.AD_UNITS.OFFERWALL);
		}



	}

	@Override	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}


	@Override protected void onDestroy ()
	{
		// The Unity player is shut down before the base class tears the activity down. The
		// Facebook helper follows.
		mUnityPlayer.quit();

		super.onDestroy();
// FACEBOOK OnDestroy
		if (uiHelper != null) {
			uiHelper.onDestroy();
		}
	}




	@Override protected void onPause()
	{
		super.onPause();

		Log.i("unity","prolazi kroz on pause a bool za pauziranje plejera je : "+dozvoljenaPauzaPlejera);
		// Pausing happens on every onPause, independent of dozvoljenaPauzaPlejera.
		mUnityPlayer.pause();
// FACEBOOK OnPause
		if (uiHelper != null) {
			uiHelper.onPause();
		}
	}


	@Override protected void onResume()
	{
		super.onResume();
		Log.i("unity","prolazi kroz on resume a bool za pauziranje plejera je : "+dozvoljenaPauzaPlejera);
		mUnityPlayer.resume();
		// FACEBOOK on resume
		if (uiHelper != null) {
			uiHelper.onResume();
		}
	}


	public void ZabraniPauzuPlejera()
	{
		Log.i("unity","zabranjuje pauzu plejera");
		dozvoljenaPauzaPlejera=false;
	}

	public void DozvoliPauzuPlejera()
	{
		Log.i("unity","dozvoljava pauzu plejera");
		dozvoljenaPauzaPlejera=true;
	}

	/**
	 * Handles a request delivered to an already running activity. It keeps the first id as
	 * onCreate does and also shows a toast.
	 */
	@Override protected void onNewIntent(Intent intent) {
		Log.i("dule","onnewintent");
		super.onNewIntent(intent);

		// FACEBOOK
		Uri intentUri = intent.getData();
		if (intentUri != null) {
			String requestIdParam = intentUri.getQueryParameter("request_ids");
			if (requestIdParam != null) {
				String array[] = requestIdParam.split(",");
				requestId = array[0];
				Log.i("dule","Request id new intent: "+requestId);
				Toast.makeText(getApplicationContext(), "Incoming request", Toast.LENGTH_SHORT).show();
				// Kept with its intent, so onSessionStateChange fetches it once the session is open.
				setIntent(intent);
			}
		}
	}


	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

// FACEBOOK OnSaveInstanceState
		if (uiHelper != null) {
			uiHelper.onSaveInstanceState(outState);
		}
	}



	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Forwards rotation and other configuration changes so Unity can adapt without the
		// activity being recreated.
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override public boolean onKeyMultiple(int keyCode, int count, KeyEvent event)
	{
		// The three key handlers hand every event to Unity and return its answer, so Unity decides
		// whether a key counts as consumed.
		return mUnityPlayer.onKeyMultiple(keyCode, count, event);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.onKeyDown(keyCode, event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.onKeyUp(keyCode, event);
	}


	///////////////////////////////////////////// Game helper iz Google Play Services /////////////////////////////////////////////
	protected void setRequestedClients(int requestedClients) {
		mRequestedClients = requestedClients;
	}


	/**
	 * Builds the helper lazily, only once, with the current client mask and debug flag. Later
	 * calls return the same instance.
	 */
	public GameHelper getGameHelper() {
		if (mHelper == null) {
			mHelper = new GameHelper(this, mRequestedClients);
			mHelper.enableDebugLog(mDebugLog);
		}
		return mHelper;
	}


	@Override
	public void onSignInFailed() {
		Log.e("dule", "$$$$$$$$$$$$$$$ onSignInFailed $$$$$$$$$$$$$$$");
		// Unity receives IzlogovaoSeNaGoogle with a non-empty payload on failure, and
		// UlogovaoSeNaGoogle with an empty one on success.
		UnityPlayer.UnitySendMessage("Komunikacija", "IzlogovaoSeNaGoogle", "sdada");
	}

	@Override
	public void onSignInSucceeded() {
		Log.e("dule", "$$$$$$$$$$$$$$$ onSignInSucceeded $$$$$$$$$$$$$$$");
		UnityPlayer.UnitySendMessage("Komunikacija", "UlogovaoSeNaGoogle", "");
	}



	public void GooglePlusSignIn()
	{
		Log.i("dule","iz Unity-ja zove Google Plus Sign In");
		// Starts the interactive Google sign-in. The result arrives through onSignInSucceeded or
		// onSignInFailed.
		beginUserInitiatedSignIn();


	}

	public void GooglePlusSignOut()
	{
		// Sign-out runs on the UI thread and any exception is only printed. The log line below
		// runs right away, possibly before sign-out has happened.
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				try {
					signOut();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		Log.i("dule", "pozvao sam log out");
	}


	public void PublishScore(String score)
	{
		// Unity passes the score as text. A non-numeric string throws NumberFormatException here
		// before anything is submitted.
		long pom=Long.parseLong(score);
		Log.i("dule","Publish score "+score);
		Games.Leaderboards.submitScore(getApiClient(), "YOUR_LEADERBOARD_ID", pom);
	}

	public void Leaderboard(){

		// Runs on the UI thread and catches failures, such as a disconnected client, so the call
		// does not crash the caller.
		runOnUiThread(new Runnable(){
			public void run() {
			try {
				Log.i("dule","funkcija leaderboard");
				GoogleApiClient c = getApiClient();
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(c,
						"YOUR_LEADERBOARD_ID"), REQUEST_LEADERBOARD);
			} catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	});
	}

		 public void tabela() {

		 // Same leaderboard intent as Leaderboard, but it runs on the calling thread with no
		 // exception handling.
		 startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
				 "YOUR_LEADERBOARD_ID"), REQUEST_LEADERBOARD);
	}

	//////////////////// APP STATE SEKCIJA ////////////////////////////////



	public void SacuvajNaCloud(String nivo){

		// The level arrives as text and is parsed with parseInt. Non-numeric input throws before
		// any save.
		int pom = Integer.parseInt(nivo);
		saveToCloud(pom);

	}

	/**
	 * Loads the player's saved game data.
	 */
	void loadFromCloud() {
			// The result is delivered to mResultCallback, which handles either a loaded result or
			// a conflict.
			AppStateManager.load(getApiClient(), OUR_STATE_KEY).setResultCallback(mResultCallback);
	}

	/**
	 * Saves the game data to the cloud.
	 */
	void saveToCloud(int p) {

		// Pretvara integer u 4 bajta, cuva u bajtovima
		ByteBuffer buffer = ByteBuffer.allocate(4);
		// ByteBuffer writes big-endian by default, so 7 becomes {0, 0, 0, 7}. processStateConflict
		// reads it back with getInt in the same order.
		buffer.putInt(p);
		byte[] result = buffer.array();

		// Ukoliko je logovan cuva na cloud pa poziva load.

		if (isSignedIn()) {
				// Writes to OUR_STATE_KEY, the same slot loadFromCloud reads.
				AppStateManager.update(getApiClient(), OUR_STATE_KEY, result);
			Log.i("dule","isSignedIn() void saveToCloud(int p)");
			Log.i("dule",String.valueOf(p));
			// Loading right after the update triggers mResultCallback. If the server holds a
			// different value, the conflict path resolves it and sends the result to Unity.
			loadFromCloud();
			Log.i("dule","isSignedIn() void saveToCloud(int p)");
			Log.i("dule",String.valueOf(p));

		} else {
			// Ne cuva na Cloud
			Log.i("dule","nije logovan pa nece da cuva na cloud");

		}

	}

	/**
	 * Reads the status of a state load result.
	 *
	 * @param stateLoadedResult Result from a state load request.
	 */
	private void processStateLoaded(AppStateManager.StateLoadedResult stateLoadedResult) {
		// Only the status code is read. The loaded bytes are not passed on, so Unity hears back
		// from the cloud only on a conflict.
		stateLoadedResult.getStatus().getStatusCode();
	}

	/**
	 * Resolves a state conflict by taking the larger of the local and server values,
	 * stores it on the server and sends it to Unity.
	 *
	 * @param stateConflictResult Conflict resolution request.
	 */
	private void processStateConflict(AppStateManager.StateConflictResult stateConflictResult) {
		byte[] serverData = stateConflictResult.getServerData();
		byte[] localData = stateConflictResult.getLocalData();

		Log.i("dule", "Pre wrap");
		// getInt reads the first four bytes of each array. An array shorter than four bytes throws
		// BufferUnderflowException.
		int localRS = ByteBuffer.wrap(localData).getInt();
		int serverRS = ByteBuffer.wrap(serverData).getInt();

		// A server value above 11 is replaced by 0 before the comparison. For example, server 15
		// and local 4 resolve to 4, while server 9 and local 4 resolve to 9. On a tie the local
		// value wins.
		if(serverRS>11)  // vrednosti vece od 11 se odbacuju
		{
			serverRS=0;
		}
		int resenje = 0;
		Log.i("dule", "Na serveru je " + serverRS + "a lokalno je " + localRS);
		if (serverRS > localRS) {
			resenje = serverRS;
			Log.i("dule", "Conflict server veci");

		} else {
			resenje = localRS;

			Log.i("dule", "Conflict local veci");
		}
		// The resolved version from the conflict must accompany the new bytes. Unity then gets the
		// chosen value as a decimal string.
		AppStateManager.resolve(getApiClient(), stateConflictResult.getStateKey(),
				stateConflictResult.getResolvedVersion(), ByteBuffer.allocate(4).putInt(resenje).array());
		UnityPlayer.UnitySendMessage("Komunikacija", "CloudSaveVraca", String.valueOf(resenje));
	}

	////////////////////// APP STATE SEKCIJA ////////////////////////////////

	ResultCallback<AppStateManager.StateResult> mResultCallback = new ResultCallback<AppStateManager.StateResult>() {
		@Override
		public void onResult(AppStateManager.StateResult result) {
			// A loaded result is checked before a conflict result. If both are null, nothing
			// happens.
			final AppStateManager.StateConflictResult conflictResult = result.getConflictResult();
			final AppStateManager.StateLoadedResult loadedResult = result.getLoadedResult();
			if (loadedResult != null) {
				Log.i("unity","loaded result nije null");
				processStateLoaded(loadedResult);
			} else if (conflictResult != null) {
				Log.i("unity","conflict Result nije null");
				processStateConflict(conflictResult);
			}
		}
	};


	@Override
	public void onConnectionFailed(ConnectionResult arg0) {

	}

	@Override
	public void onConnected(Bundle arg0) {


	}

	@Override
	public void onDisconnected() {


	}



	@Override
	public void onCancel() {

	}



	/** Returns the client for the given API that is managed by the helper. */
	protected GoogleApiClient getApiClient() {
		// This and the following delegations dereference mHelper, so they require onCreate to have
		// run.
		return mHelper.getApiClient();
	}

	/** Returns whether the client is currently signed in. */
	protected boolean isSignedIn() {
		return mHelper.isSignedIn();
	}

	/** Called to begin the user-initiated sign-in flow when the user clicks on the sign-in button. */
	protected void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	/** Signs out and disconnects from the APIs. */
	protected void signOut() {
		mHelper.signOut();
	}

	/** Shows an alert dialog with the given title and message. */
	protected void showAlert(String title, String message) {
		mHelper.makeSimpleDialog(title, message).show();
	}

	/** Shows an alert dialog with the given message. */
	protected void showAlert(String message) {
		mHelper.makeSimpleDialog(message).show();
	}

	/**
	 * The flag is kept so that a helper created later by getGameHelper picks it up, and it is also
	 * pushed to an existing helper.
	 */
	protected void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
		if (null != mHelper) {
			mHelper.enableDebugLog(enabled);
		}
	}

	@Deprecated
	protected void enableDebugLog(boolean enabled, String tag) {
		// The tag argument is ignored and only the boolean is applied.
		Log.w(TAG, "BaseGameActivity.enabledDebugLog(bool,String) is deprecated. " +
				"Use enableDebugLog(boolean)");
		enableDebugLog(enabled);
	}

	protected String getInvitationId() {
		return mHelper.getInvitationId();
	}

	protected void reconnectClient() {
		mHelper.reconnectClient();
	}

	protected boolean hasSignInError() {
		return mHelper.hasSignInError();
	}

	protected GameHelper.SignInFailureReason getSignInError() {
		return mHelper.getSignInError();
	}
	/////////////////////////// Game helper iz Google Play Services /////////////////////////////////////////////




	/////////////////////// POCETNO /////////////////////

	public void ProveriOnline()
	{
		// Reports connectivity to Unity as "da" or "ne" from isOnline.
		if(isOnline()) {
			Log.i("Unity", "online je i salje poruku Unity - ju");
			UnityPlayer.UnitySendMessage("Komunikacija", "Online", "da");
		}
		else{
			Log.i("Unity", "nije online je i salje poruku Unity - ju");
			UnityPlayer.UnitySendMessage("Komunikacija", "Online", "ne");
		}
	}

	// VUNGLE ////////////////////////////////////////////////////
	public void PustiVunglu(String zastadapustim)
	{
		// The argument is not used. Unity is always told that no video ad is available.
		UnityPlayer.UnitySendMessage("Komunikacija", "VunglaNemaOglase","");
		Log.i("dule","video nije available");
	}

	/**
	 * Assigned in onCreate. It is static so code without a reference to this activity can post
	 * messages to it.
	 */
	public static Handler handler;


	/**
	 * The parameter shadows the int field of the same name. When offline, nothing starts and Unity
	 * gets no message. Online, the A/B flag decides whether the origin is forwarded or replaced by
	 * "MobCore".
	 */
	public void Reklame(String odakle)
	{
		Log.i("interstitial_reklame","REKLAMEEEE a odakle : "+ odakle);
		Log.i("interstitial_reklame","ChartboostIliApplift : "+ ChartboostIliApplift);
		if(ChartboostIliApplift) {
			if(isOnline()) {
				Intent proba = new Intent(this, ReklameActivity.class);
				proba.putExtra("odakle", odakle);
				startActivity(proba);
			}
		}
		else {
			if(isOnline()) {
				Intent proba = new Intent(this, ReklameActivity.class);
				proba.putExtra("odakle", "MobCore");
				startActivity(proba);
			}
		}

	}

	public void JaMamutijebem()
	{

	}

	public void ObustaviReklame()
	{
		// Finishes the ad activity only when the static reference has been set. Otherwise the call
		// does nothing.
		if(ra!=null)
			ra.finish();
	}

	// FACEBOOK ////////////////////////////////////////////////

	public void FacebookSignIn(int score)
	{
		Log.i("dule", "Pozivam log in");
		LogujSeNaFace(score);
	}

	public void FacebookSignOut(int score)
	{
		// The score argument is not used. Without an active session, a new one is created, made
		// active and closed. Later Session.getActiveSession calls then return a closed session
		// instead of null.
		Session session = Session.getActiveSession();
		if (session != null) {
			if (!session.isClosed()) {

				session.closeAndClearTokenInformation();
			}
		}
		else
		{
			session = new Session(getApplicationContext());
			Session.setActiveSession(session);
			session.closeAndClearTokenInformation();
		}
	}

	public void LogovaoSamSeNaFacebook()
	{
		UnityPlayer.UnitySendMessage("Komunikacija", "UlogovaoSeNaFacebook","");
	}



	/**
	 * The score doubles as a mode. -2 asks friends for a life, -1 only logs in, and any other
	 * value shares a post when publish_actions is granted. Offline, only a toast is shown.
	 */
	public void LogujSeNaFace(final int score) {

		if(this.isOnline())
		{

			runOnUiThread(new Runnable()
			{
				public void run()
				{
					// allowLoginUI true may show the login screen. The status callback can fire
					// several times as the state changes, and each time the session is open it
					// issues a new /me request.
					Session.openActiveSession(UnityPlayerNativeActivity.this, true, new Session.StatusCallback() {

						@Override
						public void call(Session session, SessionState state, Exception exception) {

							onSessionStateChange(session, state, exception);

							// make request to the /me API
							if (session.isOpened()) {

								Request.newMeRequest(session, new Request.GraphUserCallback() {
									@Override
									public void onCompleted(GraphUser user, Response response) {
										// If the response is successful
										if (user != null) {

											// The first successful login in this process writes
											// "5" to the "prihvatio" file.
											if(!prihvatio)
											{
												write("5","prihvatio");
												prihvatio=true;
											}
											Log.i("fbid", "zove funkciju");
											LogovaoSamSeNaFacebook();
											if(score==-2)
											{
												sendRequestDialog(false,"nesto");
												Log.i("dule","ask friends for life");
											}
											else if(score==-1)
											{
												Log.i("dule","Samo log in na facebook");
											}
											else{
												Session session = Session.getActiveSession();
												List<String> permissions = session.getPermissions();

												// Only with publish_actions granted does the post go
												// out immediately. Otherwise possstbeztreda asks for
												// it once, and prolazijednom being false stops a
												// second request while the callback fires again.
												if (isSubsetOf(PERMISSIONS2, permissions)) {
												Zalepi(score);
												prolazijednom=true;
												}
												else
												{
													if(prolazijednom)
													possstbeztreda(score);

												}
											}


										}
									}
								}).executeAsync();

							} else if (state.isClosed()) {
								// Closing re-arms the permission request for the next login. The
								// "prihvatio" file is reset to "0" only when the flag was already
								// false.
								prolazijednom=true;
								Log.i("fbid", "Close connection");
								if(prihvatio)
								{
									Log.i("fbid", "prethodno prihvatio permisije i logovao se");
									prihvatio=false;
								}
								else{
									Log.i("fbid", "nije prihvatio permisije ili se nije logovao");
									write("0","prihvatio");
									prihvatio=false;
								}
							}

						}
					});

				}
			});
		}

		else
		{
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					Toast.makeText(getApplicationContext(), "No internet connection. Please connect to the internet to login to Facebook",
							Toast.LENGTH_LONG).show();

				}
			});

		}
	}

	void Zalepi(int poeni)
	{
		Bundle params = new Bundle();


		// choice is 1 to 7 and picks one of share1 to share7. The same five hash strings follow,
		// each separated by a single space. For example, choice 3 gives share3, hash, hash2,
		// hash3, hash4 and hash5 joined by spaces. poeni does not appear in the message.
		int choice =new Random().nextInt(7)+1;
		StringBuilder preuzetoIme = new StringBuilder(50);
		switch(choice){
			case 1: preuzetoIme.append(getResources().getString(R.string.share1));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash2));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash3));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash4));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash5));
				break;
			case 2: preuzetoIme.append(getResources().getString(R.string.share2));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash2));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash3));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash4));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash5));
				break;
			case 3: preuzetoIme.append(getResources().getString(R.string.share3));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash2));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash3));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash4));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash5));
				break;
			case 4: preuzetoIme.append(getResources().getString(R.string.share4));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash2));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash3));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash4));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash5));
				break;
			case 5: preuzetoIme.append(getResources().getString(R.string.share5));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash2));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash3));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash4));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash5));
				break;
			case 6: preuzetoIme.append(getResources().getString(R.string.share6));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash2));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash3));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash4));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash5));
				break;
			case 7: preuzetoIme.append(getResources().getString(R.string.share7));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash2));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash3));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash4));
				preuzetoIme.append(" ");
				preuzetoIme.append(getResources().getString(R.string.hash5));
				break;

		}
		String porukica = preuzetoIme.toString();
		String name ="Monster Killer";
		String picture ="http://cdn.example/512x512.png";
		String link ="https://play.google.com/store/apps/details?id=com.torrirex.coolshootinggame";


		// Builds the feed post fields: message, picture, link and name.
		params.putString("message", porukica);
		params.putString("picture", picture);
		params.putString("link", link);
		params.putString("name", name);


		Request.Callback callback= new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				GraphObject graphObject = response.getGraphObject();
				// A missing graph object becomes an empty JSONObject. getString then throws
				// JSONException, which is logged, and the post id stays null.
				JSONObject graphResponse = graphObject == null ? new JSONObject() : graphObject.getInnerJSONObject();
				Log.i("reklame","onCompleted u postovanju");
				String postId = null;
				try {
					postId = graphResponse.getString("id");
				} catch (JSONException e) {
					Log.i("reklame", "JSON error " + e.getMessage());
				}
				FacebookRequestError error = response.getError();
				// Only the success case gives feedback. The toast is moved to the UI thread
				// because the callback may run elsewhere.
				if (error == null) {
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							Toast.makeText(getApplicationContext(), "Shared on Facebook",
									Toast.LENGTH_LONG).show();

						}
					});
				}
			}


		};

		Session session = Session.getActiveSession();
		// POST to me/feed as the active session's user. Facebook accepts it only when
		// publish_actions is granted, which the callers check first.
		Request request = new Request(session, "me/feed", params, HttpMethod.POST, callback);
		RequestAsyncTask task = new RequestAsyncTask(request);
		task.execute();
	}


	/**
	 * PERMISSIONS gates publishStory, and PERMISSIONS2 gates Zalepi through LogujSeNaFace and
	 * possstbeztreda.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList("read_friendlists", "email","user_photos","friends_photos");
	private static final List<String> PERMISSIONS2 = Arrays.asList("publish_actions");

	public void possstbeztreda(int br)
	{

		// Does nothing when offline or when no session is open.
		if(this.isOnline())
		{
			Session session = Session.getActiveSession();

			if(session != null && session.isOpened()) {
				List<String> permissions = session.getPermissions();

				if (!isSubsetOf(PERMISSIONS2, permissions)) {
					// Marks that a request is in flight, so LogujSeNaFace does not ask again when
					// the session callback fires before the grant.
					prolazijednom=false;
					pendingPublishReauthorization = true;
					Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(this, PERMISSIONS2);
					session.requestNewPublishPermissions(newPermissionsRequest);
				}
				else{
					Zalepi(br);
				}
			}
		}
	}

	private void publishStory( int score) {
		Log.i("dule", "Pozivam publish score na facebook");

		Session session = Session.getActiveSession();

		// Without an active session nothing is posted.
		if (session != null) {

			// Check for publish permissions
			List<String> permissions = session.getPermissions();


			// Ako permisije nisu dodeljene trazi ponovnu autorizaciju
			if (!isSubsetOf(PERMISSIONS, permissions)) {
				pendingPublishReauthorization = true;
				Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(this, PERMISSIONS);
				session.requestNewPublishPermissions(newPermissionsRequest);
				return;
			}

			Bundle postParams = new Bundle();
			postParams.putString("caption", "I just scored "+ score+ " on Monster Killer");
			postParams.putString("picture","http://cdn.example/512x512.png");

			postParams.putString("link","https://play.google.com/store/apps/details?id=com.torrirex.coolshootinggame");
			postParams.putString("name","Monster Killer");

			Request.Callback callback= new Request.Callback() {
				// The response is inspected but nothing is reported to the user or to Unity.
				public void onCompleted(Response response) {
					GraphObject graphObject = response.getGraphObject();
					JSONObject graphResponse = graphObject == null ? new JSONObject() : graphObject.getInnerJSONObject();
					String postId = null;
					try {
						postId = graphResponse.getString("id");
					} catch (JSONException e) {
						Log.i(TAG,
								"JSON error "+ e.getMessage());
					}
					FacebookRequestError error = response.getError();
				}
			};

			Request request = new Request(session, "me/feed", postParams,
					HttpMethod.POST, callback);

			RequestAsyncTask task = new RequestAsyncTask(request);
			task.execute();
		}

	}



	public void FacebookLike()
	{
		// Opens the page in a browser or app only when online. Otherwise it shows a short toast.
		if(isOnline()) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Example-Game/000000000000000"));
			startActivity(browserIntent);
		}
		else
			Toast.makeText(getApplicationContext(), "No active internet connection", Toast.LENGTH_SHORT).show();
	}

 	public void AskFriends()
	{
		// -2 is the LogujSeNaFace sentinel that opens the request dialog asking friends for a life
		// after login.
		LogujSeNaFace(-2);
	}



	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// ACTION_MULTIPLE events go straight to Unity with their repeat count. All other events
		// use normal dispatch, which reaches onKeyDown and onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.onKeyMultiple(event.getKeyCode(),event.getRepeatCount(), event);
		return super.dispatchKeyEvent(event);
	}



		private void onSessionStateChange(Session session, SessionState state, Exception exception)
		{
			// Acts only while a requestId is pending. It re-reads the id from the current
			// intent, fetches it, and clears it so each request is handled once.
			if (state.isOpened()) {   // Ukoliko je sesija otvorena


				// Pribavljanje request id-a za poziv
				if (requestId !=null){
					// The id in the current intent overrides the stored one. When the intent
					// carries no request_ids, the stored value is used as is.
					Uri intentUri = getIntent().getData();
					if (intentUri != null) {
						String requestIdParam = intentUri.getQueryParameter("request_ids");
						if (requestIdParam != null) {
							String array[] = requestIdParam.split(",");
							requestId = array[0];
							Log.i("dule","state change: Request id bre je: "+requestId);
						}
					}

					getRequestData(requestId);
					Toast.makeText(getApplicationContext(), "Incoming request", Toast.LENGTH_SHORT).show();
					// Clearing the id means the next open-state callback will not fetch the same
					// request again.
					requestId = null;
				}

			} else if (state.isClosed()) {

			}
	}

		// FACEBOOK
		private Session.StatusCallback callback = new Session.StatusCallback() {
			// Lifecycle-driven session changes from uiHelper go through the same handler as the
			// login callback.
			@Override public void call(Session session, SessionState state, Exception exception) {
				onSessionStateChange(session, state, exception);
			}
		};


		private void getRequestData(String inRequestId) {

			// A GET on the request id. The "data" property is expected to be a JSON string with
			// extra_life and social_karma, the format sendRequestDialog writes.
			Request aRequest = new Request(Session.getActiveSession(), inRequestId, null,
					HttpMethod.GET, new Request.Callback() {
				@Override
				public void onCompleted(Response response) {
					// The flag becomes true only on a JSON or request error, and in that case the
					// request is kept. Every other path ends by deleting the request, including a
					// null graph object.
					boolean deleteRequest = false;
					String message = "Incoming request";
					GraphObject graphObject = response.getGraphObject();
					FacebookRequestError error = response.getError();
					if (graphObject != null)
					{
						if (graphObject.getProperty("data") != null)
						{
							try
							{
								Log.i("dule","upao sam");
								JSONObject jsonObject = new JSONObject((String) graphObject.getProperty("data"));
								String personGetsALife = jsonObject.getString("extra_life");
								String personGetsKarma = jsonObject.getString("social_karma");
								JSONObject fromWho = (JSONObject) graphObject.getProperty("from");
								String userWhoAskedLife = fromWho.getString("name");
								message = (userWhoAskedLife + " sent you a gift");
								String userWhoAskedLifeId= fromWho.getString("id");
								message += "\n\n" + "Badge: " + personGetsALife + " Karma: " + personGetsKarma;
								Log.i("dule",personGetsALife );
								// "dajem" is the reply that carries a life, so Unity is told to
								// add one. "saljem" is a request for a life, so a reply dialog
								// opens toward the sender's id.
								if(personGetsALife.equals("dajem"))
								{
									Log.i("dule","JUPIII stigo mi zivot");
									UnityPlayer.UnitySendMessage("Komunikacija", "DobioZivotSaFacea", "");
								}
								else if(personGetsALife.equals("saljem"))
								{
										Log.i("dule","Dobio sam zahtev pa saljem zivot");
										sendRequestDialog(true,userWhoAskedLifeId);
								}

							} catch (JSONException e) {
								deleteRequest = true;
								message = "Error getting request info";
							}
						}
						else if (error != null){
							deleteRequest = true;
							message = "Error getting request info";
						}
					} else {
						message = "Error";
					}

					// The message starts as "Incoming request". A successful parse replaces it
					// with the sender's name plus the badge and karma values.
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
					if (!deleteRequest) {
						deleteRequest(inRequestId);
					}
				}});
			Request.executeBatchAsync(aRequest);

		}




	private void deleteRequest(String inRequestId) {
		// DELETE on the request id. The toast appears whatever the response, including on failure.
		Request aRequest = new Request(Session.getActiveSession(), inRequestId, null,
				HttpMethod.DELETE, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				Toast.makeText(getApplicationContext(), "Request deleted", Toast.LENGTH_SHORT).show();
			}});
		Request.executeBatchAsync(aRequest);
	}




		/**
		 * With saljem true, the dialog sends a life to the given id and carries "dajem". With
		 * false, no recipient is set and the request carries "saljem", asking for a life.
		 */
		private void sendRequestDialog(boolean saljem, final String IDCoveka) {

			if(saljem) // saljem zivot coveku koji ga je trazio
			{
				Bundle params = new Bundle();
				Log.i("dule", "saljem zivot coveku sa id:"+IDCoveka);
				params.putString("message", "Na ti budalo");
				params.putString("to", IDCoveka);
				params.putString("data", "{\"extra_life\":\"dajem\",\"social_karma\":\"5\"}");

				WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(this,
						Session.getActiveSession(),
						params))
						.setOnCompleteListener(new WebDialog.OnCompleteListener() {

							@Override
							public void onComplete(Bundle values,
												   FacebookException error) {
								// Both branches share this outcome logic. A cancel exception or a
								// missing "request" value is reported as cancelled, and any other
								// error as a network error.
								if (error != null) {
									if (error instanceof FacebookOperationCanceledException) {
										Toast.makeText(getApplicationContext(),
												"Request cancelled",
												Toast.LENGTH_SHORT).show();
									}
									else {
										Toast.makeText(getApplicationContext(),
												"Network Error",
												Toast.LENGTH_SHORT).show();
									}
								} else {
									final String requestId = values.getString("request");
									if (requestId != null) {
										Toast.makeText(getApplicationContext(),
												"Request sent",
												Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(getApplicationContext(),
												"Request cancelled",
												Toast.LENGTH_SHORT).show();
									}
								}
							}

						})
						.build();
				requestsDialog.show();
			}
			else
			{
				Bundle params = new Bundle();
				Log.i("dule", "saljem zahtev za zivot");
				params.putString("message", "please give me a life");
				params.putString("data", "{\"extra_life\":\"saljem\",\"social_karma\":\"5\"}");

				WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(this,
						Session.getActiveSession(),
						params))
						.setOnCompleteListener(new WebDialog.OnCompleteListener() {

							@Override
							public void onComplete(Bundle values,
												   FacebookException error) {
								if (error != null) {
									if (error instanceof FacebookOperationCanceledException) {
										Toast.makeText(getApplicationContext(),
												"Request cancelled",
												Toast.LENGTH_SHORT).show();
									}
									else {
										Toast.makeText(getApplicationContext(),
												"Network Error",
												Toast.LENGTH_SHORT).show();
									}
								} else {
									final String requestId = values.getString("request");
									if (requestId != null) {
										Toast.makeText(getApplicationContext(),
												"Request sent",
												Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(getApplicationContext(),
												"Request cancelled",
												Toast.LENGTH_SHORT).show();
									}
								}
							}

						})
						.build();
				requestsDialog.show();

			}
		}



	/**
	 * Returns true for an empty subset. For example, ["publish_actions"] against ["email"] returns
	 * false at the first missing entry.
	 */
	private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
		for (String string : subset) {
			if (!superset.contains(string)) { // Ukoliko element subseta ne postoji u supersetu
				return false;
			}
		}
		return true;
	}

	////// FACEBOOK ////////////////////////////////////////////////


		// TWITTER ////////////////////////////////////////////////////////

		public void Tweet()
		{
			// The tweet text and store link are fixed in a pre-encoded URL. Offline, only a toast
			// is shown.
			if(this.isOnline()) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text= check out this game&hashtags=androidgames&url=http%3A%2F%2Fplay.google.com/store/apps/details?id=com.torrirex.coolshootinggame#tweet-intent"));
				startActivity(browserIntent);
			}
			else
				Toast.makeText(getApplicationContext(), "No active internet connection", Toast.LENGTH_SHORT).show();
		}



	////////// TWITTER /////////////////////////////////////////

	// RATEAPP, MOREAPPS

		public void Rate()
		{
			// Opens this app's store page, falling back to the web store page as MoreApps does.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
			}
		}

		public void MoreApps()
		{
			// Tries the store app first. If no activity handles the market scheme, it falls back
			// to the web store page and logs a warning.
			runOnUiThread(new Runnable(){
				public void run() {

					Uri uri = Uri.parse("market://search?q=pub:ExampleDeveloper");
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						Uri uri2 = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en");
						Intent goToMarket2 = new Intent(Intent.ACTION_VIEW, uri2);
						startActivity(goToMarket2);
						Log.w("dule", "Android Market is not installed");
					}


				}
			});
		}

 		// FILECONTROLS /////////////////////////////////////////////////////

 		public void write(String c,String imefajl){
			FileOutputStream fos;
			try {
				// MODE_PRIVATE replaces the file's whole content on each call. The string is
				// written with the platform's default charset, and failures are only printed.
				fos = openFileOutput(imefajl,
						Context.MODE_PRIVATE);
				fos.write(c.getBytes());
				fos.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}


		public String read(String imefajl)
		{
			// A missing or unreadable file yields "". The buffer is sized from available() before
			// reading.
			String content = "";
			try {
				FileInputStream fis = openFileInput(imefajl);
				byte[] input = new byte[fis.available()];

				while (fis.read(input) != -1) {}
				fis.close();
				content+=(new String(input));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return content;
		}

		// NOTIFIKACIJE ///////////////////////////////////////////////////////////////////////////////

		private static boolean notOn = true;


		public void NotificationsOn()
		{
			Log.i("dule", "palim notifikacije");
			notOn = true;

			// Stores "2" in the file "notifikacija". NotificationsOff stores "0" there.
			write("2","notifikacija");
		}
		public void NotificationsOff()
		{

			Log.i("dule", "gasim notifikacije");
			notOn = false;
			write("0","notifikacija");
			NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
			// Cancels the posted notification with id 34, besides blocking future scheduling
			// through notOn.
			notificationManager.cancel(34);
		}



		public void PushNotification(int VremeMinuti)
		{
			Log.i("dule", "zovem notifikacije");
			// Minutes become milliseconds from now. For example, 30 gives 1800 seconds and fires
			// 1,800,000 ms later. The multiplication is done in int, so values above 35791 minutes
			// overflow before being added to the current time.
			int VremeSekunde = VremeMinuti*60;
			if(notOn)
			{

				Intent intent = new Intent(UnityPlayerNativeActivity.this, NotificationReceiver.class);
				// The fixed request code and FLAG_UPDATE_CURRENT yield the same PendingIntent each
				// time. A new call therefore replaces the alarm set by an earlier one rather than
				// adding a second.
				final PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
				// RTC_WAKEUP uses wall-clock time and can wake the device to deliver the broadcast
				// to NotificationReceiver.
				alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (VremeSekunde*1000), pendingIntent);

			}

		}


	public boolean isOnline() {
		boolean isOnline = false;
		ConnectivityManager cm =(ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo  ni  : netInfo) {
				// Counts as online only when a network whose type name is WIFI or MOBILE is both
				// connected and available. Other types are ignored.
				if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE")))
					if (ni.isConnected() && ni.isAvailable())
						isOnline = true;
			}

			return isOnline;
		}
		else
		{
			return false;
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		// The Games helper sees every result first, so sign-in resolution works regardless of the
		// checks below.
		mHelper.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		Session session = Session.getActiveSession();

		if(session != null)
		{
			// Facebook gets a result only when a session exists, the result is OK, and the code is
			// not a leaderboard or achievements code. Cancelled results are not forwarded to the
			// session.
			if (resultCode == RESULT_OK && (requestCode != REQUEST_LEADERBOARD && requestCode != REQUEST_ACHIEVEMENTS)) {

				Session.getActiveSession().onActivityResult(this, requestCode, resultCode, imageReturnedIntent);
				// FACEBOOK onActivityResult
				if (uiHelper != null) {
					uiHelper.onActivityResult(requestCode, resultCode, imageReturnedIntent);
				}
			}

		}



	}


	public void KojiJezikEclipse()
	{
		// The language string comes from the app's localized resources, so it follows the device
		// locale.
		UnityPlayer.UnitySendMessage("Komunikacija", "JezikIzSistemaJe", getResources().getString(R.string.kojijejezik));

	}

	@Override
	protected void onStart() {
		super.onStart();



		String flurryAnalyticsID = getResources().getString(R.string.flurryAnalyticsID);
		// The Flurry session is opened with the id from resources. onStop closes it before the
		// base class stops.
		FlurryAgent.onStartSession(this, flurryAnalyticsID);
		Log.i("dule","Flurry pozvan");

		// Lets the helper connect its clients. This relies on mHelper having been created in
		// onCreate.
		mHelper.onStart(this);




	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
		// The helper is stopped after the base onStop.
		mHelper.onStop();
	}

	public void FlurryEventPoceoNivo(int rbNivoa)
	{
		Log.i("unity","flury event Poceo nivo");
		// Event names include the level number. For example, 3 gives "Level 3 started", and
		// FlurryEventZavrsioNivo gives "Level 3 finished".
		FlurryAgent.logEvent("Level "+rbNivoa + " started");
	}

	public void FlurryEventZavrsioNivo(int rbNivoa)
	{
		Log.i("unity","flury event Zavrsio nivo");
		FlurryAgent.logEvent("Level "+rbNivoa + " finished");
	}
}
