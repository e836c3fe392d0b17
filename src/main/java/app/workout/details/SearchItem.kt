/*
 * Holds a token and a search text; both default to empty.
 */
package app.workout.details

data class SearchItem(

    val jwtToken: String = "",
    val searchText: String = ""
)
