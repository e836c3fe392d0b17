/*
 * Loads isRewardPending from shared preferences into the fragment, then sends the host, which must
 * be a StreakActivity, to its streak fragment when a reward is pending or home otherwise.
 */
package app.streak.reward

import level.game.session.SharePreferenceManager
import level.game.view.activity.streak.StreakActivity

class RewardPendingCheck(private val fragment: StreakShareRewardFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.apply {
            // A detached fragment has no context, so the check returns here and the flag stays
            // unchanged.
            val instance = SharePreferenceManager.getInstance(context ?: return)
            // retrieve data from shared preferences
            isRewardPending = instance.getBooleanValue("isRewardPending")
            if (context!=null) {
                if(isRewardPending){
                    (context as StreakActivity).showStreakFragment()
                }else{
                    (context as StreakActivity).navigateHome()
                }
            }
        }
    }
}
