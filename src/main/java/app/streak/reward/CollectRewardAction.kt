/*
 * Works as a no-argument callback: it hides the owner's collect button and turns its XP wheel one
 * index past wheelIndex.
 */
package app.streak.reward

import android.view.View

/**
 * Class to handle reward collection action
 */
class CollectRewardAction(private val owner: StreakRewardFragment) : () -> Unit {
    override fun invoke() {
        owner.btnCollectReward.visibility = View.GONE
        owner.streakXPWheel.rotateWheelTo(owner.wheelIndex + 1)
    }
}
