/*
 * Shows the streak recovery screen. It reads the activity items passed in the launching intent and
 * wires the back and begin buttons to action objects that receive this activity.
 */
package level.game.view.activity.streak

import app.alerts.applyInsetListener
import app.alerts.setDebouncedClickListener
import android.os.Bundle
import app.base.BaseActivity
import app.binding.CardRowBinding
import level.game.model.ActivityResponseItem
import streak.FinishRecoveryAction
import streak.OpenMeditationAction

class StreakRecoveryActivity : BaseActivity() {
    lateinit var binding: CardRowBinding

    var activityItems = arrayListOf<ActivityResponseItem>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = CardRowBinding.inflate(layoutInflater)

        setContentView(binding.root)

        applyInsetListener(
            root = binding.root,
            mutableListOf(binding.mainLayout)
        )

        // getSerializableExtra returns null when the extra is missing, and the cast to a non-null
        // ArrayList then throws, so callers must always put this key.
        activityItems =
            intent.getSerializableExtra("activityListItem") as ArrayList<ActivityResponseItem>

        binding.backButton.setDebouncedClickListener(FinishRecoveryAction(this))

        binding.btnBegin.setDebouncedClickListener(OpenMeditationAction(this))

    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
