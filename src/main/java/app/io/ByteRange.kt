/*
 * Holds a byte span given by a start and an end offset.
 */
package app.io

class ByteRange(unused: Int, val start: Long, val end: Long)
