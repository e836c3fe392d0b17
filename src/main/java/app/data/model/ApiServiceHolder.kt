/*
 * Holds one ApiService instance, exposed read-only as apiService.
 */
package app.data.model

class ApiServiceHolder(val apiService: ApiService)
