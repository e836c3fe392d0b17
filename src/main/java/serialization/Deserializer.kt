/*
 * Reads a T from a Decoder and also supplies a Descriptor.
 */
package serialization

import descriptors.Descriptor
import encoding.Decoder

interface Deserializer<T> {
    fun getDescriptor(): Descriptor
    fun deserialize(decoder: Decoder): T
}
