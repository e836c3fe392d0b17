/*
 * Value holder callable with two arguments returning V, plus a complete() action.
 */
package app.types

interface Completable<D,E,V>:Valued <V>, (D, E) -> V {

    fun complete()
}
