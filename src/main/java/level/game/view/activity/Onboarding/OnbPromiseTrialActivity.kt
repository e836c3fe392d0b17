/*
 * Shows a single card-and-image screen whose two taps lead different ways: the card runs
 * PromiseTrialNextAction and the image runs PromiseTrialFinishAction.
 */
package level.game.view.activity.Onboarding

import android.os.Bundle
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import app.binding.CardImageBinding
import onboarding.PromiseTrialFinishAction
import onboarding.PromiseTrialNextAction

class OnbPromiseTrialActivity : BaseActivity() {

    private lateinit var onbPromiseTrialBinding: CardImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onbPromiseTrialBinding = CardImageBinding.inflate(layoutInflater)
        setContentView(onbPromiseTrialBinding.root)

        // Both actions receive this activity and are attached through the debounced helper, so
        // rapid repeat taps should not fire an action twice.
        onbPromiseTrialBinding.card.setDebouncedClickListener(PromiseTrialNextAction(this))
        onbPromiseTrialBinding.image.setDebouncedClickListener(PromiseTrialFinishAction(this))
    }

    companion object {
        private const val NO_RESULT = 0
    }
}
