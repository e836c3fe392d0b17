package app.data

import app.data.model.ApiServiceHolder

class YoutubeRepository(
    private val apiHelper: ApiServiceHolder
)
