/*
 * Singleton () -> Float that always returns 0f, for callers needing a zero value.
 */
package app.activity.share

object ZeroDpProvider : Function0<Float> {
    override fun invoke(): Float = 0.0f
}
