/*
 * Names a list of AlertMessageResponseItem entries as one class; every member below only delegates
 * to ArrayList and adds no behaviour.
 */
package level.game.model

import java.util.ArrayList

class AlertMessageResponse : ArrayList<AlertMessageResponseItem>(){
    override val size: Int
        get() = super.size

    override fun contains(element: AlertMessageResponseItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: AlertMessageResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AlertMessageResponseItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes just the first equal item and returns false when none matches, leaving the list
     * unchanged.
     */
    override fun remove(element: AlertMessageResponseItem): Boolean {
        return super.remove(element)
    }

    /**
     * Shifts later items down by one and returns the removed item.
     */
    override fun removeAt(index: Int): AlertMessageResponseItem {
        return super.removeAt(index)
    }
}
