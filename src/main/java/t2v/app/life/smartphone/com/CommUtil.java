package t2v.app.life.smartphone.com;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.io.File;

/**
 * Helpers shared by the screens: device language, network state, toasts and the cache.
 */
public class CommUtil {

	/**
	 * The device language code, such as "ko" or "en".
	 */
	public static String getLanguageInfo(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * Whether a network is connected.
	 */
	public static boolean isNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void setToastPosition(Activity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Deletes the files under dir, or under the app's cache folder when dir is null.
	 */
	public static void clearApplicationCache(File dir, Context context) {
		if (dir == null)
			dir = context.getCacheDir();
		File[] children = dir.listFiles();
		if (children == null)
			return;
		for (File child : children) {
			if (child.isDirectory())
				clearApplicationCache(child, context);
			child.delete();
		}
	}
}
