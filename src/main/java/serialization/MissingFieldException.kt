/*
 * Serialization error that carries the names of the missing fields.
 */
package serialization

class MissingFieldException(
    val missingFields: List<String>,
    message: String?,
    cause: MissingFieldException?,
) : SerializationException(message, cause)
