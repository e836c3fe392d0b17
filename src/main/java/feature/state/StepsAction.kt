/*
 * Step actions: start observing data or set a target given as text, each with a shared-prefs flag
 * that defaults to true; or clear or request steps.
 */
package feature.state

import android.content.Context

sealed interface StepsAction {
    data class StartObservingData(
        val context: Context,
        val getDataFromSharedPrefs: Boolean = true
    ) : StepsAction


    data class SetTargetSteps(
        val targetSteps: String,
        val context: Context,
        val saveToSharedPrefs: Boolean = true
    ) : StepsAction

    object ClearSteps : StepsAction
    object RequestSteps : StepsAction
}
