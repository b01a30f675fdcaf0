/*
 * Answers whether the device's active network has internet capability, using a connectivity
 * manager fetched once from the application context.
 */
package app.appointments

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.remote.ConnectionState

/** Tells whether the device currently has a network connection that reaches the internet. */
class AndroidConnectionState(context: Context) : ConnectionState {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun isConnected(): Boolean {
        // No active network, or no capabilities for it, counts as disconnected.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
