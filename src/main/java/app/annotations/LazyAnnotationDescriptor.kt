package app.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor

open class LazyAnnotationDescriptor(
		c: re.g_2,
		javaAnnotation: ve.a_2?,
		private val fqName: Ee.c_2
): AnnotationDescriptor, qe.g_2 {
	/**
	 * Uses ge.Z_2.a both when javaAnnotation is null and when the lookup returns null.
	 */
	private val source: ge.Z_2 = if (javaAnnotation == null) ge.Z_2.a else
		c.a().t().a(javaAnnotation) ?: ge.Z_2.a

	private val typeValue: Te.i_2 = c.e().d { c.d().p().o(fqName).s() }

	private val firstArgument: ve.b_2? = javaAnnotation?.arguments?.firstOrNull() as ve.b_2?

	override fun getAllValueArguments(): Map<*, *> = emptyMap<Any?, Any?>()

	protected fun getFirstArgument(): ve.b_2? {
		return firstArgument
	}

	override fun getType(): Ue.M_2 {
		return typeValue.invoke() as Ue.M_2
	}

	override fun e(): Ee.c_2 {
		return fqName
	}

	override fun h(): ge.Z_2 {
		return source
	}

	/**
	 * Always false when there is no javaAnnotation.
	 */
	private val isNullable = javaAnnotation != null && javaAnnotation.c()
	override fun c(): Boolean {
		return isNullable
	}
}
