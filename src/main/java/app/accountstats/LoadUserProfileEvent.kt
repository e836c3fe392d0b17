/*
 * Event that carries a Context into the profile-loading code.
 */
package app.accountstats

import android.content.Context

sealed interface LoadUserProfileEvent {
    data class LoadUserProfileData(val context: Context) : LoadUserProfileEvent
}
