/*
 * Singleton callback that does nothing when invoked; every use shares the one instance.
 */
package app.activity.share

object EmptyAction4 : () -> Unit {
    override fun invoke() {}
}
