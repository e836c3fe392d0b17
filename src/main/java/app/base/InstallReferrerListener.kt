/*
 * Acts only when the install referrer connection succeeds. It reads the referrer string from the
 * client held by SplashActivity, records in preferences that the referrer was fetched, and sends
 * the string with the user and device ids as UTM data. Other response codes and disconnects do
 * nothing, and exceptions are swallowed.
 */
package app.base

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.protobuf.InvalidProtocolBufferException
import app.callbacks.ActivityApi
import level.game.session.SharePreferenceManager
import level.game.view.activity.SplashActivity

class InstallReferrerListener(
    private val deviceId: String, private val activity: SplashActivity
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                with(activity) {
                    val response = installReferrerClient!!.installReferrer
                    val referrerUrl = response.installReferrer
                    try {
                        if (SharePreferenceManager.instance == null) {
                            SharePreferenceManager.instance = SharePreferenceManager(this)
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        // Ignore
                    }
                    val sharePreferanceMngr = SharePreferenceManager.instance!!
                    // The flag is written before the upload, so it stays set even if sendUtmData
                    // throws.
                    sharePreferanceMngr.putBooleanValue("isInstallReferrerCalled", true)
                    // The qualifier selects the listener's deviceId, because inside with(activity)
                    // a SplashActivity member of the same name would take precedence.
                    ActivityApi().sendUtmData(this, userId, referrerUrl, this@InstallReferrerListener.deviceId)
                }
            } catch (e: Exception) {
                // Ignore
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        // Ignore
    }
}
