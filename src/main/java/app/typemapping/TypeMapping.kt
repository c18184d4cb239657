package app.typemapping

import types.TypeSystemContext
import typemodel.KotlinTypeRef
import app.resolution.ClassResolver
import app.resolution.JvmPrimitiveTypes
import builtins.BuiltInsRegistry
import typeutils.SpecialTypes

internal fun <T: Any> TypeFactory<T>.boxPrimitive(possiblyPrimitiveType: T, shouldBox: Boolean) : T {
    // When shouldBox is false, the input is returned unchanged.
    if (shouldBox) {
        return boxType(possiblyPrimitiveType)
    }
    return possiblyPrimitiveType
}

internal fun <T: Any> TypeSystemContext.mapClassType(type: KotlinTypeRef, typeFactory: TypeFactory<T>, mode: TypeMappingMode): T? {
    val typeConstructor = getTypeConstructor(type)
    // Returns null for anything that is not a class type.
    if (!isClassTypeConstructor(typeConstructor)) {
        return null
    }

    val primitiveType = getPrimitiveType(typeConstructor)
    if (primitiveType != null) {
        var mappedType = typeFactory.createPrimitiveType(primitiveType)
        // Nullable primitives map to their boxed form, for example Int? rather than int.
        if (isMarkedNullable(type) || SpecialTypes.isNullableType(this, type)) {
            mappedType = typeFactory.boxPrimitive(mappedType, true)
        }
        return mappedType
    }

    val primitiveArrayType = getPrimitiveArrayType(typeConstructor)
    if (primitiveArrayType != null) {
        // The array descriptor is "[" plus the element descriptor. For example, an element "I"
        // gives "[I".
        val descriptor = "[" + JvmPrimitiveTypes.get(primitiveArrayType).desc
        return typeFactory.createFromDescriptor(descriptor)
    }

    if (isBuiltInClass(typeConstructor)) {
        val classDescriptor = getClassFqName(typeConstructor)
        // No fully qualified name, or no Java class id, leads to null below.
        val builtInsClassId = if (classDescriptor != null) BuiltInsRegistry.toJavaClassId(classDescriptor) else null
        if (builtInsClassId != null) {
            if (!mode.isSkipGenerics()) {
                // Mapped collection types are left to the caller unless generics are skipped
                if (BuiltInsRegistry.mappings().any { it.javaClassId() == builtInsClassId }) {
                    return null
                }
            }

            // When generics are skipped, mapped types also become plain object types by internal
            // name.
            val internalName = ClassResolver.byClassId(builtInsClassId).internalName
            return typeFactory.createObjectType(internalName)
        }
        return null
    }
    return null
}
