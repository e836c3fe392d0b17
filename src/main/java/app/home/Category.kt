/*
 * Immutable pairing of an integer icon id with a title string.
 */
package app.home

data class Category(val iconId: Int, val title: String)
