/*
 * Open base for serialization errors, itself an IllegalArgumentException subclass.
 */
package serialization

open class SerializationException(
    message: String?,
    cause: MissingFieldException?
) : IllegalArgumentException(message, cause)
