// Stand-in for an outside SDK's initializer: it only logs that it was started.
package addon.init.sdk;

import android.content.Context;
import android.util.Log;

public class SdkInitializer {
	public static void initialize(Context context) { Log.i("SdkInitializer", "started"); }
}
