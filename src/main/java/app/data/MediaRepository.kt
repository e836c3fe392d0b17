package app.data

import app.data.model.ApiServiceHolder

class MediaRepository(
    private val apiHelper: ApiServiceHolder
)
