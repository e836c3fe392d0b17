package level.game.feature_hall_of_fame.presentation

// Orders map entries by the first component of their key, highest first.
class StreakBoundsComparator<T : Map.Entry<Pair<Int, Int>, *>> : Comparator<T> {
    /**
     * The arguments are swapped to sort in descending order: a key (10, 20) sorts before (5, 9).
     * Equal first values compare as 0.
     */
    override fun compare(
        a: T,
        b: T
    ): Int = compareValues(b.key.first, a.key.first)
}
