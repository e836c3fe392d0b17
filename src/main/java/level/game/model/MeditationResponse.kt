/*
 * Mutable list of activity items; each override only calls the ArrayList version, so every result
 * matches a plain ArrayList.
 */
package level.game.model

class MeditationResponse : ArrayList<ActivityResponseItem>() {
    override fun contains(element: ActivityResponseItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ActivityResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ActivityResponseItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first element equal to the argument and returns false when none matches.
     */
    override fun remove(element: ActivityResponseItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): ActivityResponseItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
