/*
 * Inflates the feedback layout and, on a submit tap, reads the rating and comment. It packs them
 * with the stored user and the activity_id argument into an HS256-signed token and posts it
 * through a view model scoped to this fragment. The result is observed with the view's lifecycle,
 * and the view is hidden as soon as the request starts rather than when it ends.
 */
package app.workoutfeedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.callbacks.ActivityApi
import app.callbacks.FragmentLoginResultObserver
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.viewmodel.ApiRepositoryViewModel
import app.viewmodel.ViewModelFactory
import app.viewmodel.WorkoutFeedbackSaveJob
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.session.SharePreferenceManager

/**
 * Asks for a rating and a comment once a workout ends and sends them to v1/add/feedback.
 * Arguments: "activity_id" (the finished workout).
 */
class WorkoutFeedbackFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_workout_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.submitButton).setOnClickListener {
            // The rating bar's float is truncated, so 3.5 stars is sent as 3.
            val rating = view.findViewById<RatingBar>(R.id.ratingBar).rating.toInt()
            val comment = view.findViewById<EditText>(R.id.feedbackText).text.toString()
            submit(rating, comment)
        }
    }

    private fun submit(rating: Int, comment: String) {
        // With no stored login the user is null: auth_token becomes null and user_id the text
        // "null". A missing activity_id argument is sent as an empty string.
        val user = SharePreferenceManager.getInstance(requireContext()).getUserLogin()?.firstOrNull()
        val token = Jwts.builder()
            .claim("auth_token", user?.jwt_token)
            .claim("user_id", user?.uuid.toString())
            .claim("activity_id", arguments?.getString("activity_id") ?: "")
            .claim("activity_type", 1)
            .claim("rating", rating)
            .claim("feedback", comment)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray()).compact()
        val model = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(ApiRepositoryViewModel::class.java)
        // Runs on the IO dispatcher; each tap builds a new LiveData and a new observer.
        liveData(Dispatchers.IO) { WorkoutFeedbackSaveJob(model, "auth $token").load(this) }
            .observe(viewLifecycleOwner, FragmentLoginResultObserver(this, ActivityApi()))
        view?.visibility = View.GONE
    }
}
