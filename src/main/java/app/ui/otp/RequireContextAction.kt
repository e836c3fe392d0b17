/*
 * Reads the fragment's context property and discards it; invoking has no other effect.
 */
package app.ui.otp

class RequireContextAction(private val fragment: OtpFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) { context }
    }
}
