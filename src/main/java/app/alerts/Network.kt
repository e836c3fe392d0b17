package app.alerts

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/** Whether the device has a network connection that reaches the internet. */
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network there are no capabilities, so the answer is false.
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    // INTERNET means the network claims internet access, not that a request will succeed.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** The same check as [isNetworkAvailable]. */
fun isOnline(context: Context): Boolean = isNetworkAvailable(context)

/**
 * Whether the device is online, as LiveData: it holds the current state as soon as it is observed
 * and changes when a network comes or goes. The system callback is registered only while observed.
 */
class NetworkLiveData(private val application: Application) : LiveData<Boolean>() {
    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        // Network callbacks run off the main thread, where setValue throws, so the value is posted
        // instead.
        override fun onAvailable(network: Network) = postValue(true)

        // Losing one network may leave another up, for example Wi-Fi lost with mobile data still
        // on. The state is therefore re-checked rather than posted as false.
        override fun onLost(network: Network) = postValue(isNetworkAvailable(application))
    }

    override fun onActive() {
        // onActive runs on the main thread, so the value is set directly. Observers get the
        // current state before any callback arrives.
        value = isNetworkAvailable(application)
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Registered here and unregistered in onInactive. LiveData alternates the two calls, so
        // the same callback is never registered twice.
        connectivityManager.registerNetworkCallback(request, callback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
