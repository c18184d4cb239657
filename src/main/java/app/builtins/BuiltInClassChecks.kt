/*
 * Tests whether a class descriptor is the companion object of one of the built-in types listed in
 * BuiltInTypeNames.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

fun BuiltInTypeNames.isBuiltinTypeName(classDescriptor: ClassDescriptor): Boolean {
    // A null class id makes the outer id null, which is never in the set, so the result is false.
    return DescriptorUtils.isCompanionObject(classDescriptor) &&
            DescriptorUtilsKt.getClassId(classDescriptor)?.outerClassId in allClassNames
}
