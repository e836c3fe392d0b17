/*
 * Gives a list of StoryResponseList entries its own type, and each override forwards straight to
 * ArrayList, so it behaves like a plain ArrayList.
 */
package level.game.model

class StoryResponse : ArrayList<StoryResponseList>() {

    override operator fun contains(storyResponseList: StoryResponseList): Boolean {
        return super.contains(storyResponseList)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(storyResponseList: StoryResponseList): Int {
        return super.indexOf(storyResponseList)
    }

    override fun lastIndexOf(animalBase: StoryResponseList): Int {
        return super.lastIndexOf(animalBase)
    }

    /**
     * Removes only the first entry that is equal under data-class equality, and returns false when
     * nothing matches.
     */
    override fun remove(animalBase: StoryResponseList): Boolean {
        return super.remove(animalBase)
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until size.
     */
    override fun removeAt(index: Int): StoryResponseList {
        return super.removeAt(index)
    }

}
