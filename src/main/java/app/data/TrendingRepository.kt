package app.data

import app.data.model.ApiServiceHolder

class TrendingRepository(
    private val apiHelper: ApiServiceHolder
)
