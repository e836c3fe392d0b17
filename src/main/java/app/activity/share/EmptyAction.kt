/*
 * A shared callback object whose invoke does nothing when called.
 */
package app.activity.share

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
