/*
 * Writes a T to an Encoder and also supplies a Descriptor.
 */
package serialization

import descriptors.Descriptor
import encoding.Encoder

interface Serializer<T> {
    fun getDescriptor(): Descriptor
    fun serialize(encoder: Encoder, value: T)
}
