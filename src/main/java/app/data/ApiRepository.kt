/*
 * Takes an ApiServiceHolder as a plain constructor parameter and stores no property.
 */
package app.data

import app.data.model.ApiServiceHolder

class ApiRepository(
    apiHelper: ApiServiceHolder
)
