/*
 * Reports whether the active network can reach the internet, and answers false when the context,
 * the connectivity service or the network's capabilities are missing.
 */
package api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Network state checks.
 */
public final class NetworkUtils {

	private NetworkUtils() {
	}

	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		// With no active network the capabilities come back null, and the check answers false.
		NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
		return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
	}
}
