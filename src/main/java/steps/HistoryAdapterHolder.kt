/*
 * Holds one process-wide history adapter, created when the object first loads.
 */
package steps

object HistoryAdapterHolder {
    val historyAdapter = StepsHistoryAdapter()
}
