/*
 * Supplies a TypeMappingConfiguration for JvmType that predefines nothing. The name, type and
 * preprocessing lookups all return null, error types are ignored, and asking for a common
 * supertype throws an AssertionError.
 */
package app.typemapping

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfiguration

object PredefinedTypeMapper : TypeMappingConfiguration<JvmType> {
    override fun getPredefinedInternalNameForClass(classDescriptor: ClassDescriptor): String? {
        return null
    }

    override fun preprocessType(kotlinType: KotlinType): KotlinType? {
        return null
    }

    override fun getPredefinedTypeForClass(classDescriptor: ClassDescriptor): JvmType? {
        return null
    }

    override fun processErrorType(kotlinType: KotlinType, descriptor: ClassDescriptor) {
    }

    override fun getPredefinedFullInternalNameForClass(classDescriptor: ClassDescriptor): String? {
        return null
    }

    override fun commonSupertype(types: MutableCollection<out KotlinType>): KotlinType {
        // The message lists the offending types with joinToString, so each appears by its
        // toString, separated by commas.
        throw AssertionError("There should be no intersection type in existing descriptors, but found: " + types.joinToString())
    }
}
