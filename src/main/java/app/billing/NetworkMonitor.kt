/*
 * Keeps one CurrentNetwork value in a StateFlow, seeded from whether a default network exists at
 * construction and then replaced from the default-network callback. getStatus maps that flow to
 * its status, and isOnline is built from the same flow. Each callback either writes a fresh value
 * or copies the last one with a single field changed, so fields an event does not touch carry over
 * to the next value.
 */
package app.billing

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.widget.WidgetStatusProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Watches the default network and reports it as a WidgetStatus (Available, Losing, Lost,
 * Unavailable) and as an online flag.
 */
class NetworkMonitor(context: Context) : WidgetStatusProvider {

    /**
     * One snapshot of the default network: isAvailable follows the internet capability once
     * capabilities arrive, and isBlocked follows the blocked-status callback.
     */
    data class CurrentNetwork(
        val isAvailable: Boolean,
        val isBlocked: Boolean,
        val status: WidgetStatusProvider.WidgetStatus
    )

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    private val currentNetwork = MutableStateFlow(
        CurrentNetwork(
            isAvailable = connectivityManager?.activeNetwork != null,
            isBlocked = false,
            status = if (connectivityManager?.activeNetwork != null) WidgetStatusProvider.WidgetStatus.Available
            else WidgetStatusProvider.WidgetStatus.Unavailable
        )
    )

    /** True while a network is up and not blocked. */
    val isOnline: Flow<Boolean> = ProductStateFlow(currentNetwork, this)

    init {
        /**
         * With no ConnectivityManager nothing is registered, and the flow keeps its initial value.
         */
        connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // A newly available network also clears any earlier blocked flag.
                currentNetwork.value = CurrentNetwork(true, false, WidgetStatusProvider.WidgetStatus.Available)
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                // Losing changes only the status; availability and the blocked flag stay as they
                // were until onLost replaces the whole value.
                currentNetwork.value = currentNetwork.value.copy(status = WidgetStatusProvider.WidgetStatus.Losing)
            }

            override fun onLost(network: Network) {
                currentNetwork.value = CurrentNetwork(false, false, WidgetStatusProvider.WidgetStatus.Lost)
            }

            override fun onUnavailable() {
                currentNetwork.value = CurrentNetwork(false, false, WidgetStatusProvider.WidgetStatus.Unavailable)
            }

            override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                currentNetwork.value = currentNetwork.value.copy(isBlocked = blocked)
            }

            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                val validated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                currentNetwork.value = currentNetwork.value.copy(isAvailable = validated)
            }
        })
    }

    override fun getStatus(): Flow<WidgetStatusProvider.WidgetStatus> = currentNetwork.map { it.status }
}
