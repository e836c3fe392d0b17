/*
 * Handles a paste menu item on the OTP screen by reading the clipboard's first item as text,
 * showing it in a toast and writing it into the pin view. It returns true, so the click counts as
 * handled.
 */
package app.ui.otp

import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import app.alerts.showToast

class ClipboardPasteListener(
    private val fragment: OtpFragment
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(fragment) {
            // No primary clip, a null first item or null text each give an empty string, which is
            // still toasted and written.
            val pastedData =
                (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).run {
                    if (hasPrimaryClip()) {
                        if (primaryClip!!.getItemAt(0) != null) {
                            primaryClip!!.getItemAt(0).text?.toString() ?: ""
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                }
            showToast(requireContext(), pastedData)
            etpinview.setText(pastedData)
            return true
        }
    }
}
