/*
 * When the observed data changes, calls refreshIndicators and then clearSelection on the held
 * adapter.
 */
package calendar.pager

import android.database.DataSetObserver

internal class AdapterChangeObserver(private val adapter: PagerIndicatorAdapter) : DataSetObserver() {
    override fun onChanged() {
        adapter.refreshIndicators()
        adapter.clearSelection()
    }
}
