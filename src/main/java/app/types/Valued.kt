/*
 * Empty marker extending Typed, which the value-holding interfaces here build on.
 */
package app.types

interface Valued<V>:Typed <V> {

}
