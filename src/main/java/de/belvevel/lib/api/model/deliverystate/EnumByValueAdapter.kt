package de.belvevel.lib.api.model.deliverystate

import hc.i_2
import hc.j_2
import hc.k_2
import hc.n_2
import hc.o_2
import hc.p_2

import java.lang.reflect.Type

internal class EnumByValueAdapter<T>:
        j_2<T>, p_2<T> where T: Enum<T>, T: HasValue {

    // Lazily built lookup from each constant's value to the constant
    private var values: Map<String, T>? = null

    override fun deserialize(json: k_2, type: Type, context: i_2): T? {
        // Cached from the first type seen, so each instance must serve only one enum type.
        @Suppress("UNCHECKED_CAST")
        val values = values ?: (type as Class<T>).enumConstants.associateBy { it.value }
            .also { this.values = it }

        // A value with no matching constant yields null, not an error.
        return values[json.k()]
    }

    override fun serialize(src: T, type: Type, context: o_2): k_2 =
        n_2(src.value)
}
