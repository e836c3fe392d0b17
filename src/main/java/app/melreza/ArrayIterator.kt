package app.melreza

import java.util.NoSuchElementException

/**
 * An iterator over the elements of an array of type `T`.
 */
class ArrayIterator<T>(val iterator: Array<T>) :
    MutableIterator<T> {
    /**
     * Returns `true` if the iteration has more elements.
     */
    override fun hasNext() = index < iterator.size

    /**
     * Index of the next element to return; hasNext() compares it with the array size.
     */
    var index = 0

    /**
     * Returns the next element in the iteration and advances the iteration, or throws a `NoSuchElementException` if there are no more elements.
     */
    override fun next(): T {
        try {
            val i = index
            index++
            return iterator[i]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Roll back the increment so a failed next() leaves index at the array size instead of
            // drifting past it.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    /**
     * Throws an UnsupportedOperationException: this iterator is read-only.
     */
    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
