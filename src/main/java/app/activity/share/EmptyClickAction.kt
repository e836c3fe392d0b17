/*
 * Singleton zero-argument click callback whose invoke has an empty body.
 */
package app.activity.share

object EmptyClickAction : () -> Unit {
    override fun invoke() {}
}
