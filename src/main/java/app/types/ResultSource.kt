/*
 * Ties the Typed marker to Kotlin's base Function interface, both keyed to result type R.
 */
package app.types

interface ResultSource<R>: Typed<R>, Function<R>
