package com.garsatia.core.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The name and properties of a tracked event; strings, numbers and booleans keep their type, other values are sent as text. */
@Serializable
class EventData(val eventName: String, val properties: JsonObject?) {
    constructor(eventName: String, eventProperties: Map<String, Any?>?) :
        this(eventName, eventProperties?.let { map -> JsonObject(map.mapValues { toJson(it.value) }) })

    private companion object {
        fun toJson(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    }
}
