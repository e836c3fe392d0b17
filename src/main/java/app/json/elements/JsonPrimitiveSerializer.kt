/*
 * Serializes JsonPrimitive by dispatching on its runtime type: JsonNull goes through
 * JsonNullSerializer and every other value through JsonLiteralSerializer. Decoding reads one whole
 * element from the JSON decoder and accepts it only when it is a primitive.
 */
package app.json.elements

import codec.requireJsonDecoder
import codec.requireJsonEncoder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import service.jsonParseException

@OptIn(InternalSerializationApi::class)
internal object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "kotlinx.serialization.json.JsonPrimitive",
        PrimitiveKind.STRING
    ) {}

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        requireJsonEncoder(encoder)
        if (value is JsonNull) {
            encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
        } else {
            // Any value that is not JsonNull must be a JsonLiteral, or this cast throws
            // ClassCastException.
            encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val element = requireJsonDecoder(decoder).decodeJsonElement()
        // Objects and arrays are rejected with jsonParseException, which gets the element's class
        // in the message and the element's text as its second argument.
        if (element !is JsonPrimitive) throw jsonParseException(
            "Unexpected JSON element, expected JsonPrimitive, had ${element::class}",
            "$element",
            -1,
        )
        return element
    }
}
