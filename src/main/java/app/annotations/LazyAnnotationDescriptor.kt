/*
 * Describes an annotation loaded from Java code as a Kotlin annotation descriptor identified by a
 * fixed FqName. The source element, first argument and external flag are captured from the
 * optional Java annotation at construction. The type is resolved lazily from the module's
 * built-ins using the same FqName. Subclasses override getAllValueArguments, which is empty here,
 * and can read the first argument through getFirstArgument.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.PossiblyExternalAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class LazyAnnotationDescriptor(
		c: LazyJavaResolverContext,
		javaAnnotation: JavaAnnotation?,
		private val fqName: FqName
): AnnotationDescriptor, PossiblyExternalAnnotationDescriptor {
	/**
	 * Uses SourceElement.NO_SOURCE both when javaAnnotation is null and when the lookup returns null.
	 */
	private val source: SourceElement = if (javaAnnotation == null) SourceElement.NO_SOURCE else
		c.components.sourceElementFactory.source(javaAnnotation) ?: SourceElement.NO_SOURCE

	/**
	 * Resolved on the first getType call by looking up fqName among the module's built-in classes,
	 * such as the deprecated annotation used by JavaDeprecatedAnnotation.
	 */
	private val typeValue: NotNullLazyValue<SimpleType> = c.storageManager.createLazyValue { c.module.builtIns.getBuiltInClassByFqName(fqName).defaultType }

	/**
	 * Null when there is no Java annotation or it has no arguments; any later arguments are not
	 * kept.
	 */
	private val firstArgument: JavaAnnotationArgument? = javaAnnotation?.arguments?.firstOrNull()

	override fun getAllValueArguments(): Map<Name, ConstantValue<*>> = emptyMap()

	protected fun getFirstArgument(): JavaAnnotationArgument? {
		return firstArgument
	}

	override fun getType(): SimpleType {
		return typeValue.invoke() as SimpleType
	}

	override fun getFqName(): FqName {
		return fqName
	}

	override fun getSource(): SourceElement {
		return source
	}

	/**
	 * False whenever javaAnnotation is null; otherwise it copies the annotation's own flag.
	 */
	private val isNullable = javaAnnotation != null && javaAnnotation.isIdeExternalAnnotation
	override fun isIdeExternalAnnotation(): Boolean {
		return isNullable
	}
}
