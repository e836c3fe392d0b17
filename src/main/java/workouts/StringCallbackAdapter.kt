/*
 * Wraps a String callback in a class of the same function type; invoke forwards the text
 * unchanged.
 */
package workouts

class StringCallbackAdapter(
    private val callback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) = callback(text)
}
