/*
 * Shows a full list of activity items passed in through the intent. The items are read once in
 * onCreate and captured by the composed SeeAllActivityScreen.
 */
package level.game.feature_body.presentation.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import level.game.model.ActivityResponseItem
import androidx.compose.foundation.layout.fillMaxSize

class SeeAllActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "activity" extra must be present; a null result makes this non-null cast throw
        // before any content is set, and the unchecked cast does not verify the element types.
        @Suppress("UNCHECKED_CAST")
        val items = intent.extras?.getSerializable("activity") as ArrayList<ActivityResponseItem>
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            Surface(
                modifier = Modifier
                    .fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                // The screen gets the activity alongside the list.
                SeeAllActivityScreen(list = items, seeAllActivity = this@SeeAllActivity)
            }
        }
    }
}
