/*
 * Joins the one-argument invalidatable function contract with a held value of type V.
 */
package app.types

interface Binding<T, V>  : Invalidatable<T, V>, Valued<V>
