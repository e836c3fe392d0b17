/*
 * Single no-argument callback that is invoked when something closes.
 */
package app.callback

interface ActivityCallbacks {
    fun onClose()
}
