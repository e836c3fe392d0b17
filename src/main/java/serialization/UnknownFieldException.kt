/*
 * Serialization error for an unknown field index, with no cause attached.
 */
package serialization

class UnknownFieldException(index: Int) : SerializationException("An unknown field for index $index", null)
