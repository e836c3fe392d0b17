/*
 * Value holder that is also a no-argument function, with an explicit get() accessor.
 */
package app.types

interface Supplier<V>:Valued <V>, () -> V {

    fun get(): V
}
