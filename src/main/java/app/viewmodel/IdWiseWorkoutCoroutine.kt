package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.data.model.Resource

/**
 * Emits only the loading state; the given value is not used.
 */
suspend fun LiveDataScope<Resource<Any>>.idWiseWorkoutCoroutine(
    @Suppress("UNUSED_PARAMETER") verificationToken: String
) {
    // Observers stay in the loading state indefinitely, since nothing else is ever emitted here.
    emit(Resource.loading())
}
