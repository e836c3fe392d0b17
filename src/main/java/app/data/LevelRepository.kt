package app.data

import app.data.model.ApiServiceHolder

class LevelRepository(
    private val apiHelper: ApiServiceHolder
)
