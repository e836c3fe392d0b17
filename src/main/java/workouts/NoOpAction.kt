/*
 * A shared empty lambda of type () -> Unit that does nothing when invoked.
 */
package workouts

val NoOpAction = {}
