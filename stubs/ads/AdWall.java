// Stand-in for the ad network that Uno shows after a round (not rebuilt here): it shows nothing and logs the request.
package ads;

import android.app.Activity;
import android.util.Log;

public final class AdWall {
	public static final String TAG = "AdWall";

	private AdWall() {
	}

	public static void show(Activity activity) {
		Log.i(TAG, "ad requested by " + activity.getClass().getSimpleName());
	}
}
