/*
 * Stateless bundle filler that uses OpenActivityItemAction's keys with fixed values: type "To-do"
 * and id "0".
 */
package app.diary.handlers

import android.os.Bundle

object OpenTodoJournalAction: Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("selectedJournalType", "To-do")
        bundle.putString("imFrom", "Diary Fragment")
        bundle.putString("selectedJournalId", "0")
    }
}
