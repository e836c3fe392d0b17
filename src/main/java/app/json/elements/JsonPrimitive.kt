/*
 * Base type for JSON primitive elements, whose text form is exactly content and whose serializer
 * is JsonPrimitiveSerializer.
 */
package app.json.elements

import kotlinx.serialization.KSerializer

public abstract class JsonPrimitive : JsonElement() {
    public abstract val content: String

    public override fun toString(): String = content

    public companion object {
        public fun serializer(): KSerializer<JsonPrimitive> = JsonPrimitiveSerializer
    }
}
