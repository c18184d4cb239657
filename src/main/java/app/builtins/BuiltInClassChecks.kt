package app.builtins

import classlookup.BuiltInsClassIds
import descriptors.ClassDescriptor
import resolve.DescriptorChecks

fun BuiltInTypeNames.isBuiltinTypeName(classDescriptor: ClassDescriptor): Boolean {
    // True only for a companion object whose outer class is in allClassNames.
    return DescriptorChecks.isCompanionObject(classDescriptor) &&
            BuiltInsClassIds.getClassId(classDescriptor)?.outerClassId in allClassNames
}
