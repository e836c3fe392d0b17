/*
 * Holds meditation groups as an ArrayList subtype, and each override only forwards to the
 * superclass, so behaviour matches a plain ArrayList.
 */
package level.game.model

class NewMindAllResponse : ArrayList<NewMindAllResponseItem>() {
    override val size: Int
        get() = super.size

    override fun contains(element: NewMindAllResponseItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: NewMindAllResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: NewMindAllResponseItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: NewMindAllResponseItem): Boolean {
        return super.remove(element)
    }

    /**
     * An index outside 0 until size throws IndexOutOfBoundsException, as in ArrayList.
     */
    override fun removeAt(index: Int): NewMindAllResponseItem {
        return super.removeAt(index)
    }


}
