/*
 * Serializes JsonObject as a map from String keys to JSON elements, handing both directions to a
 * MapSerializer built from String.serializer() and JsonElementSerializer. Each call first runs the
 * JSON encoder or decoder requirement, then either encodes the object directly as a map or decodes
 * a map and wraps it in a new JsonObject. The private descriptor reports kind MAP under a fixed
 * serial name and answers element queries through that same map serializer's descriptor.
 */
package app.json.elements

import codec.requireJsonDecoder
import codec.requireJsonEncoder
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun serialize(encoder: Encoder, value: JsonObject) {
        requireJsonEncoder(encoder)
        val serializer = MapSerializer(String.serializer(), JsonElementSerializer)
        serializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonObject {
        requireJsonDecoder(decoder)
        val serializer = MapSerializer(String.serializer(), JsonElementSerializer)
        return JsonObject(serializer.deserialize(decoder))
    }

    @OptIn(ExperimentalSerializationApi::class)
    private object JsonObjectDescriptor : SerialDescriptor {
        private val CLASS_NAME = "kotlinx.serialization.json.JsonObject"

        // Structure queries go to the descriptor of a String-to-JsonElement map
        private val mapDescriptor = MapSerializer(String.serializer(), JsonElementSerializer).descriptor

        override val serialName: String
            get() = CLASS_NAME

        override fun getElementIndex(name: String): Int {
            return mapDescriptor.getElementIndex(name)
        }

        override val kind: SerialKind
            get() = StructureKind.MAP

        override val isNullable: Boolean get() = false
        override val elementsCount: Int get() = mapDescriptor.elementsCount
        /**
         * Elements are named by their index as text, so index 1 gives "1", matching the map
         * descriptor that getElementIndex delegates to.
         */
        override fun getElementName(index: Int): String = index.toString()
        override val isInline: Boolean get() = false

        /**
         * The map descriptor is called only so that any exception it throws for this index still
         * propagates; its list is dropped and no annotations are ever reported.
         */
        override fun getElementAnnotations(index: Int): List<Annotation> {
            mapDescriptor.getElementAnnotations(index)
            return emptyList()
        }

        /**
         * Same pattern as getElementAnnotations: no element is ever optional.
         */
        override fun isElementOptional(index: Int): Boolean {
            mapDescriptor.isElementOptional(index)
            return false
        }

        override fun getElementDescriptor(index: Int): SerialDescriptor {
            return mapDescriptor.getElementDescriptor(index)
        }

        override val annotations: List<Annotation>
            get() = emptyList()
    }
}
