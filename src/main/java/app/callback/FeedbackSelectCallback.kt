/*
 * Callback for a chosen post-meditation feedback option and its position.
 */
package app.callback

import level.game.model.today.PostMeditationFeedbackOptionListItems

interface FeedbackSelectCallback {
   fun onFeedbackOptionSelected(option: PostMeditationFeedbackOptionListItems?, pos: Int)
}
