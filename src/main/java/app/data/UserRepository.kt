package app.data

import app.data.model.ApiServiceHolder

/**
 * Keeps the ApiServiceHolder it is given as a public property, nothing more.
 */
class UserRepository(
    val apiHelper: ApiServiceHolder
)
