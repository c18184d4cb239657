/*
 * Builds the set of top-level class ids for the number primitive types, String, Boolean and Enum.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.ClassId

object BuiltInTypeNames {
    /**
     * Each fully qualified name becomes a top-level ClassId, so only these exact top-level classes
     * match; collecting into a set drops duplicates.
     */
    val allClassNames: Set<ClassId> = (PrimitiveType.NUMBER_TYPES.map { StandardNames.getPrimitiveFqName(it) } +
            StandardNames.FqNames.string.toSafe() +
            StandardNames.FqNames._boolean.toSafe() +
            StandardNames.FqNames._enum.toSafe()).mapTo(mutableSetOf()) { ClassId.topLevel(it) }

    /**
     * Returns the same set object as allClassNames.
     */
    fun builtinClassIds(): Set<ClassId> = allClassNames
}
