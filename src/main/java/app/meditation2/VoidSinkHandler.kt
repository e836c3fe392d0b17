/*
 * Takes a nullable Void success result and ignores it, serving as the sink for the room write
 * callbacks.
 */
package app.meditation2

object VoidSinkHandler : Function1<Void?, Unit> {
    override fun invoke(unused: Void?) {
    }
}
