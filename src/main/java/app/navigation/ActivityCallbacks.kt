package app.navigation

/**
 * Lets the splash animation hand control back to its screen once it has played.
 */
interface ActivityCallbacks {
    /**
     * The implementing screen decides where to go once the animation ends.
     */
    fun navigateToTarget()
}
