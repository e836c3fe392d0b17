/*
 * Mutable list of music categories; each override just calls the ArrayList version, so results
 * match ArrayList.
 */
package level.game.model

class MusicResponse : ArrayList<MusicList>() {
    override fun contains(element: MusicList): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: MusicList): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: MusicList): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: MusicList): Boolean {
        return super.remove(element)
    }

    /**
     * Removes by position and shifts later categories down; throws IndexOutOfBoundsException for
     * an index outside 0 until size.
     */
    override fun removeAt(index: Int): MusicList {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
