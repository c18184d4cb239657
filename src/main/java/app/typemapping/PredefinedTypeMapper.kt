package app.typemapping

import types.KotlinType
import descriptors.ClassDescriptor

/**
 * Reports no predefined mapping for any class or type: every lookup returns null and usage
 * recording does nothing.
 */
object PredefinedTypeMapper : TypeMappingHooks {
    override fun getPredefinedInternalName(classDescriptor: ClassDescriptor): String? {
        return null
    }

    override fun getPredefinedSupertype(kotlinType: KotlinType): KotlinType? {
        return null
    }

    override fun getPredefinedDescriptor(classDescriptor: ClassDescriptor): PredefinedDescriptor? {
        return null
    }

    override fun recordTypeUsage(kotlinType: KotlinType, descriptor: ClassDescriptor) {
    }

    override fun getPredefinedClassName(classDescriptor: ClassDescriptor): String? {
        return null
    }

    override fun createIntersectionType(types: MutableCollection<out KotlinType>): KotlinType {
        // Any intersection type reaching this mapper is treated as a broken invariant and fails
        // hard.
        throw AssertionError("There should be no intersection type in existing descriptors, but found: " + types.joinToString())
    }
}
