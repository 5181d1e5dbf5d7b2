// Stand-in for an outside SDK's starter: it only logs that it was started.
package kfa.wnxg.qh.xerg.startup;

import android.content.Context;
import android.util.Log;

public class SdkStarter {
	public static void start(Context context) { Log.i("SdkStarter", "started"); }
}
