package app.data

import app.data.model.ApiServiceHolder

class ExamRepository(
    private val apiHelper: ApiServiceHolder
)
