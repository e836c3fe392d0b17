/*
 * Wraps a call's outcome as a status plus optional data, message and error details. The companion
 * builders fill the fields that fit each status and leave the rest null.
 */
package app.data.model

import level.game.model.ApiErrorDetails

data class Resource<out T>(
    val status: ResourceStatus,
    val data: T?,
    val message: String?,
    val errorData: ApiErrorDetails?
) {
    companion object {
        val factory = ResourceFactory

        fun <T> loading(data: T? = null): Resource<T> = Resource(ResourceStatus.LOADING, data, null, null)

        fun <T> success(data: T?): Resource<T> = Resource(ResourceStatus.SUCCESS, data, null, null)

        fun <T> error(message: String?, errorDetails: ApiErrorDetails?): Resource<T> =
            Resource(ResourceStatus.ERROR, null, message, errorDetails)

        /**
         * Same as the overload above with the arguments swapped. A bare error(null, null) matches
         * both and fails to compile as ambiguous.
         */
        fun <T> error(errorDetails: ApiErrorDetails?, message: String?): Resource<T> =
            Resource(ResourceStatus.ERROR, null, message, errorDetails)

        /**
         * This is the only builder that keeps data alongside an ERROR status.
         */
        fun <T> error(message: String?, data: T?, errorDetails: ApiErrorDetails?): Resource<T> =
            Resource(ResourceStatus.ERROR, data, message, errorDetails)
    }

    object ResourceFactory {
        fun <T> loading(): Resource<T> {
            return Resource(ResourceStatus.LOADING, null, null, null)
        }

        fun <T> success(data: T?): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, null, null)
        }
    }
}
