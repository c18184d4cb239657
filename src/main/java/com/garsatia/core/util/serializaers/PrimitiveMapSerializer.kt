/*
 * Converts a JSON object to and from an insertion-ordered map whose values are plain Kotlin
 * primitives, lists of primitives, or null. Both directions go through the JsonObject serializer.
 * Deserialize decodes a JsonObject and uses parsePrimitive to turn each value into Int, Long,
 * Double, Boolean, String or a list of these. Serialize hands off to encodeMap, which wraps values
 * back into JsonPrimitive and JsonArray. Nested objects decode to null, while nested structures
 * inside arrays or unsupported value types throw IllegalStateException.
 */
package com.garsatia.core.util.serializaers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

internal object PrimitiveMapSerializer : KSerializer<LinkedHashMap<String, Any?>> {
    private val mapSerializer = JsonObject.serializer()
    /**
     * Reusing the JsonObject descriptor and serializer ties this to the Json format, because the
     * JsonElement serializers require a Json decoder and encoder.
     */
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): LinkedHashMap<String, Any?> {
        val result = LinkedHashMap<String, Any?>()

        // mapValues runs only for its side effect of filling result, in the decoded object's key
        // order. A JsonNull value is a JsonPrimitive and comes back as null from parsePrimitive.
        val map = decoder.decodeSerializableValue(mapSerializer).mapValues {
            when (it.value) {
                is JsonPrimitive -> {
                    val jsonPrimitive = it.value as JsonPrimitive
                    val item = parsePrimitive(jsonPrimitive)
                    result[it.key] = item
                }

                is JsonArray -> {
                    val list = mutableListOf<Any?>()
                    (it.value as JsonArray).forEach { element ->
                        when (element) {
                            is JsonPrimitive -> {
                                val item = parsePrimitive(element)
                                list.add(item)
                            }

                            else -> {
                                // An object or array inside an array aborts the whole decode.
                                error("Type unsupported for element $element")
                            }
                        }
                    }
                    result[it.key] = list
                }

                else -> {
                    // Nested objects become null, so a round trip writes them back as JSON null.
                    result[it.key] = null
                }
            }
        }

        return result
    }

    override fun serialize(encoder: Encoder, value: LinkedHashMap<String, Any?>) {
        PrimitiveMapSerializer.encodeMap(encoder, value)
    }

    private fun parsePrimitive(jsonPrimitive: JsonPrimitive): Any? {
        // The order of checks decides the type. Int is tried before the string check, so a quoted
        // "42" becomes Int 42, while a quoted "true" stays a String. A value of 3000000000 fails
        // the int, string and boolean checks and lands in Long, and 1.5 falls to Double.
        return when {
            jsonPrimitive.intOrNull != null -> jsonPrimitive.int
            jsonPrimitive.isString -> jsonPrimitive.content
            jsonPrimitive.booleanOrNull != null -> jsonPrimitive.boolean
            jsonPrimitive.longOrNull != null -> jsonPrimitive.long
            jsonPrimitive.doubleOrNull != null -> jsonPrimitive.double
            jsonPrimitive.floatOrNull != null -> jsonPrimitive.float
            else -> null
        }
    }

    fun encodeMap(encoder: Encoder, value: LinkedHashMap<String, Any?>) {
        val map = value.mapValues {
            when (it.value) {
                is Number? -> {
                    JsonPrimitive(it.value as Number?)
                }
                is String? -> {
                    JsonPrimitive(it.value as String?)
                }
                is Boolean? -> {
                    JsonPrimitive(it.value as Boolean?)
                }
                is List<*> -> {
                    (it.value as List<*>).map { element ->
                        when (element) {
                            is Number? -> {
                                JsonPrimitive(element)
                            }
                            is String? -> {
                                JsonPrimitive(element)
                            }
                            is Boolean? -> {
                                JsonPrimitive(element)
                            }
                            else -> error("Unsupported type $element")
                        }
                    }.let { listOfElements ->
                        JsonArray(listOfElements)
                    }
                }
                else -> error("Unsupported type ${it.value}")
            }
        }
        encoder.encodeSerializableValue(mapSerializer, JsonObject(map))
    }
}
