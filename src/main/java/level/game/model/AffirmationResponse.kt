/*
 * Gives a list of AffirmationList entries its own class name, so the whole collection can be
 * handled as one type.
 */
package level.game.model

import java.util.ArrayList

class AffirmationResponse : ArrayList<AffirmationList>(){
    override val size: Int
        get() = super.size

    /**
     * Each override only calls ArrayList, so lookups and removals match items by data-class
     * equality on all three fields.
     */
    override fun contains(element: AffirmationList): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: AffirmationList): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AffirmationList): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: AffirmationList): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until size.
     */
    override fun removeAt(index: Int): AffirmationList {
        return super.removeAt(index)
    }
}
