/*
 * Value holder callable with one argument T returning V, plus an invalidate() action.
 */
package app.types

interface Invalidatable<T, V>: Valued<V>, (T) -> V {

    fun invalidate()
}
