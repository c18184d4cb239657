/*
 * Represents a Java deprecation annotation as a Kotlin annotation descriptor whose only value
 * argument is a fixed message. It inherits its type, source and external-annotation flag from
 * LazyAnnotationDescriptor and replaces that class's empty argument map with a lazily built
 * one-entry map.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue

class JavaDeprecatedAnnotation(javaAnnotation: JavaAnnotation?, c: LazyJavaResolverContext) : LazyAnnotationDescriptor(c, javaAnnotation, StandardNames.FqNames.deprecated) {

	/**
	 * Built once through the storage manager on first access; the provider ignores the Java
	 * annotation's own arguments.
	 */
	private val allValueArgumentsCache: NotNullLazyValue<Map<*, *>> = c.storageManager.createLazyValue(DeprecatedArgumentsProvider)

	override fun getAllValueArguments(): Map<Name, ConstantValue<*>> {
		@Suppress("UNCHECKED_CAST")
		return allValueArgumentsCache.invoke() as Map<Name, ConstantValue<*>>
	}

	private object DeprecatedArgumentsProvider : () -> Map<*, *> {
		override fun invoke(): Map<*, *> {
			return mapOf(JavaAnnotationMapper.INSTANCE.`getDEPRECATED_ANNOTATION_MESSAGE$org_jetbrains_kotlin_descriptors_jvm`() to StringValue("Deprecated in Java"))
		}
	}
}
