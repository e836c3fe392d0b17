package app.data

import app.data.model.ApiServiceHolder

class UserRepository(
    private val apiHelper: ApiServiceHolder
)
