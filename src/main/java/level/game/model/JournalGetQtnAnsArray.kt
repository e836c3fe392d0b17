/*
 * Gives a named list type for JournalResponseItem values; each override only forwards to
 * ArrayList, so it behaves exactly like a plain ArrayList.
 */
package level.game.model

class JournalGetQtnAnsArray : ArrayList<JournalResponseItem>(){
    override fun contains(element: JournalResponseItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: JournalResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: JournalResponseItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: JournalResponseItem): Boolean {
        return super.remove(element)
    }

    /**
     * Shifts later elements left and throws IndexOutOfBoundsException for an index outside 0 until
     * size.
     */
    override fun removeAt(index: Int): JournalResponseItem {
        return super.removeAt(index)
    }
}
