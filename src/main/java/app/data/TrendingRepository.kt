/*
 * Keeps the ApiServiceHolder it is given as a public property, nothing more.
 */
package app.data

import app.data.model.ApiServiceHolder

class TrendingRepository(
    val apiHelper: ApiServiceHolder
)
