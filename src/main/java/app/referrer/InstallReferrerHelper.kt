package app.referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

/**
 * One connection to the Play Store install referrer service.
 */
class InstallReferrerHelper(context: Context) {
    /**
     * One client per helper. Its connection opens only through startConnection.
     */
    private val client = InstallReferrerClient.newBuilder(context).build()

    // The listener hears when the connection is set up; only then can installReferrer be read.
    fun startConnection(listener: InstallReferrerStateListener) {
        client.startConnection(listener)
    }

    val installReferrer: ReferrerDetails
        get() = client.installReferrer
}
