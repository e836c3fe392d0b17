/*
 * Callback that runs when the user picks an experience level. It turns the label into a number
 * and, only while a network is connected, starts updateExperience and refreshExperience for the
 * logged-in user in the body section view model's scope. When no network is connected, the call
 * returns without doing anything.
 */
package level.game.view.fragment.workout

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.viewModelScope
import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.coroutines.launch
import app.workout.details.refreshExperience
import app.workout.details.updateExperience
import level.game.feature_body.presentation.viewmodels.BodySectionViewModel
import level.game.session.SharePreferenceManager

class UpdateListAfterExperienceReference(private val viewModel: BodySectionViewModel) :
    Function2<String, Context, Unit> {
    override fun invoke(selection: String, context: Context) {
        try {
            // Creates the shared SharePreferenceManager on first use, so the uuid lookup below has
            // an instance to read from.
            if (SharePreferenceManager.instance == null)
                SharePreferenceManager.instance =
                    SharePreferenceManager(context)
        } catch (e: InvalidProtocolBufferException) {
        }
        // If the login list or its uuid is missing, Kotlin's nullable toString yields the text
        // "null" instead.
        val uuid = SharePreferenceManager.instance!!.userLogin?.get(0)?.uuid.toString()

        // The labels map to 1, 2, 3 and 5. Any other text, e.g. Expert, leaves exp at 0.
        var exp = 0
        when (selection) {
            "Beginner" -> {
                exp = 1
            }
            "Intermediate" -> {
                exp = 2
            }
            "Advanced" -> {
                exp = 3
            }
            "All Categories" -> {
                exp = 5
            }
        }

        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (isConnected) {
            try {
                // The two coroutines are independent, and neither waits for the other to finish.
                viewModel.viewModelScope.launch {
                    updateExperience(context, uuid, exp, viewModel, selection)
                }
                viewModel.viewModelScope.launch {
                    refreshExperience(context, uuid, exp, viewModel)
                }
            }catch (e:Exception){}
        }
    }
}
