package de.belvevel.lib.api.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Reads a list that the backend sometimes sends as a single item: a lone item becomes a list of one.
 */
class AcceptSingleItemAsArray<T : Any>(itemSerializer: KSerializer<T>) :
    JsonTransformingSerializer<List<T>>(ListSerializer(itemSerializer)) {
    override fun transformDeserialize(element: JsonElement): JsonElement =
        if (element is JsonArray) element else JsonArray(listOf(element))
}
