package app.annotations

class JavaDeprecatedAnnotation(javaAnnotation: ve.a_2?, c: re.g_2) : LazyAnnotationDescriptor(c, javaAnnotation, de.j_2.a_2.y) {

	private val allValueArgumentsCache: Te.i_2 = c.e().d(DeprecatedArgumentsProvider)

	override fun getAllValueArguments(): Map<*, *> {
		return allValueArgumentsCache.invoke() as Map<*, *>
	}

	private object DeprecatedArgumentsProvider : () -> Map<*, *> {
		override fun invoke(): Map<*, *> {
			// Every instance returns this same fixed message, whatever arguments the Java
			// annotation carries.
			return mapOf(pe.c_2.a.b() to Ie.u_2("Deprecated in Java"))
		}
	}
}
