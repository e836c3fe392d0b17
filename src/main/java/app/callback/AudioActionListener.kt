/*
 * Callback pair for a positive and a negative choice, neither taking arguments.
 */
package app.callback

interface AudioActionListener {
    fun onPositive()
    fun onNegative()
}
