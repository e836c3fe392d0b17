/*
 * Shared supplier returning 0f on every call, used as a progress value.
 */
package app.activity.share

object ZeroFloatProvider : () -> Float {
    override fun invoke() = 0f
}
