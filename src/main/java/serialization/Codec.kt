/*
 * Combines Serializer and Deserializer so one type both writes and reads T.
 */
package serialization

interface Codec<T> : Serializer<T>, Deserializer<T>
