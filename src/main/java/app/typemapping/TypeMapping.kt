/*
 * Maps a Kotlin class type straight to a JVM type through a JvmTypeFactory, returning null
 * whenever the type needs other handling. mapClassType tries three cases in order: primitives,
 * boxed through boxPrimitive when nullable or with enhanced nullability; primitive arrays, built
 * from a descriptor string; and classes under the kotlin package that have a Java counterpart,
 * mapped to an object type by internal name.
 */
package app.typemapping

import kotlin.reflect.jvm.internal.impl.types.TypeSystemCommonBackendContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementUtilsKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmTypeFactory

internal fun <T: Any> JvmTypeFactory<T>.boxPrimitive(possiblyPrimitiveType: T, shouldBox: Boolean) : T {
    if (shouldBox) {
        // What boxing yields is decided by the factory's boxType, so T's meaning depends on the
        // factory passed in.
        return boxType(possiblyPrimitiveType)
    }
    return possiblyPrimitiveType
}

internal fun <T: Any> TypeSystemCommonBackendContext.mapClassType(type: KotlinTypeMarker, typeFactory: JvmTypeFactory<T>, mode: TypeMappingMode): T? {
    val typeConstructor = typeConstructor(type)
    // Type parameters and other non-class constructors yield null here.
    if (!isClassTypeConstructor(typeConstructor)) {
        return null
    }

    val primitiveType = getPrimitiveType(typeConstructor)
    if (primitiveType != null) {
        var mappedType = typeFactory.createPrimitiveType(primitiveType)
        // Example: Int? is nullable, so its primitive int is boxed; plain Int stays primitive.
        if (isNullableType(type) || TypeEnhancementUtilsKt.hasEnhancedNullability(this, type)) {
            mappedType = typeFactory.boxPrimitive(mappedType, true)
        }
        return mappedType
    }

    val primitiveArrayType = getPrimitiveArrayType(typeConstructor)
    if (primitiveArrayType != null) {
        // Example: IntArray gives "[" plus the int descriptor "I", that is "[I".
        val descriptor = "[" + JvmPrimitiveType.get(primitiveArrayType).desc
        return typeFactory.createFromString(descriptor)
    }

    if (isUnderKotlinPackage(typeConstructor)) {
        val classDescriptor = getClassFqNameUnsafe(typeConstructor)
        // A missing name or a name with no Java counterpart ends in the null return below.
        val builtInsClassId = if (classDescriptor != null) JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(classDescriptor) else null
        if (builtInsClassId != null) {
            if (!mode.isSkipGenerics()) {
                // Mapped collection types are left to the caller unless generics are skipped
                if (JavaToKotlinClassMap.INSTANCE.mutabilityMappings.any { it.javaClass == builtInsClassId }) {
                    return null
                }
            }

            // Example: kotlin.Any maps to java.lang.Object, giving the internal name
            // java/lang/Object.
            val internalName = JvmClassName.byClassId(builtInsClassId).internalName
            return typeFactory.createObjectType(internalName)
        }
        return null
    }
    return null
}
