/*
 * Converts Gson JSON strings to and from enum constants that implement HasValue, writing each
 * constant as its value string and reading it back through a cached map lookup.
 */
package de.belvevel.lib.api.model.deliverystate

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class EnumByValueAdapter<T>:
        JsonDeserializer<T>, JsonSerializer<T> where T: Enum<T>, T: HasValue {

    // Lazily built lookup from each constant's value to the constant
    private var values: Map<String, T>? = null

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): T? {
        // The first call builds the map from the enum class's constants and caches it; if two
        // constants share a value, associateBy keeps the later one.
        @Suppress("UNCHECKED_CAST")
        val values = values ?: (type as Class<T>).enumConstants.associateBy { it.value }
            .also { this.values = it }

        // A string matching no constant yields null rather than an exception.
        return values[json.asString]
    }

    override fun serialize(src: T, type: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.value)
}
