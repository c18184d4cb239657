package app.builtins

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.classId

fun BuiltInTypeNames.isBuiltinTypeName(classDescriptor: ClassDescriptor): Boolean {
    // True only for a companion object whose outer class is in allClassNames.
    return DescriptorUtils.isCompanionObject(classDescriptor) &&
            classDescriptor.classId?.outerClassId in allClassNames
}
