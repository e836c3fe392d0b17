/*
 * Gives a named list type for JournalResponseData groups; the overrides only forward to ArrayList.
 */
package level.game.model

class JournalResponse : ArrayList<JournalResponseData>() {
    override fun contains(element: JournalResponseData): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    /**
     * Equality includes each group's whole data list, so a group with the same id but different
     * items is not found.
     */
    override fun indexOf(element: JournalResponseData): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: JournalResponseData): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: JournalResponseData): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): JournalResponseData {
        return super.removeAt(index)
    }
}
