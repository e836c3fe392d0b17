/*
 * Function object that closes the downloads activity when invoked.
 */
package level.game.feature_body.presentation.activities

class FinishDownloadsAction(private val activity: DownloadsActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
