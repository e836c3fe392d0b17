/*
 * Empty marker interface carrying a single type parameter R.
 */
package app.types

interface Typed<R> {

}
