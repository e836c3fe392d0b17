package app.activity.share

/**
 * ListItemAction - Maps a list index to the result of [itemAction] for the item at that index.
 */
class ListItemAction<T>(
    private val itemAction: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * index must be within items' bounds, otherwise List.get throws IndexOutOfBoundsException. An
     * empty list therefore accepts no index.
     */
    override fun invoke(index: Int): Any? {
        return itemAction(items[index])
    }
}
