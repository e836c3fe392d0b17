/*
 * The three states a Resource reports: success, error or loading.
 */
package app.data.model

enum class ResourceStatus {
    SUCCESS, ERROR, LOADING
}
