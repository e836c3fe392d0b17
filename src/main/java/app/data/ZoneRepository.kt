package app.data

import app.data.model.ApiServiceHolder

class ZoneRepository(
    private val apiHelper: ApiServiceHolder

)
