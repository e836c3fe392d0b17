/*
 * A mutable list of ActivityResponseItem whose overrides all delegate straight to ArrayList, so it
 * behaves exactly like a plain ArrayList.
 */
package level.game.model

class IdWiseDataResponse : ArrayList<ActivityResponseItem>() {
    override fun contains(activityResponseItem: ActivityResponseItem) = super.contains(activityResponseItem)
    override val size : Int
        get() = super.size
    override fun indexOf(element: ActivityResponseItem) = super.indexOf(element)
    override fun lastIndexOf(element: ActivityResponseItem) = super.lastIndexOf(element)
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until size.
     */
    override fun removeAt(index: Int) = super.removeAt(index)
    override fun remove(element: ActivityResponseItem) = super.remove(element)
}
