package app.builtins

import names.ClassId

object BuiltInTypeNames {
    /**
     * Number types plus string, _boolean and _enum, each wrapped as a top-level ClassId.
     */
    val allClassNames: Set<ClassId> = (PrimitiveTypeName.NUMBER_TYPES.map { FileOperation.nameOf(it) } +
            FileOperation.Names.string.toSafe() +
            FileOperation.Names._boolean.toSafe() +
            FileOperation.Names._enum.toSafe()).mapTo(mutableSetOf()) { ClassId.topLevel(it) }

    fun builtinClassIds(): Set<ClassId> = allClassNames
}
