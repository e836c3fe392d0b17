package app.data

import app.data.model.ApiServiceHolder

class SearchRepository(
    private val apiHelper: ApiServiceHolder
)
