/*
 * Single no-argument callback that is invoked when some action fires.
 */
package app.callback

interface ActionListener {
    fun onAction()

}
