/*
 * Holds favorite groups as an ArrayList subtype, and each override only forwards to the
 * superclass, so behaviour matches a plain ArrayList.
 */
package level.game.model

class MyFavoriteResponse: ArrayList<MyFavoriteResponseItem>(){
    override val size: Int
        get() = super.size

    override fun contains(element: MyFavoriteResponseItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: MyFavoriteResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: MyFavoriteResponseItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: MyFavoriteResponseItem): Boolean {
        return super.remove(element)
    }

    /**
     * An index outside 0 until size throws IndexOutOfBoundsException, as in ArrayList.
     */
    override fun removeAt(index: Int): MyFavoriteResponseItem {
        return super.removeAt(index)
    }


}
