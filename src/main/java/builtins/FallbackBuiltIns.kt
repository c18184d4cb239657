package builtins

/**
 * The private constructor limits this class to the single shared instance below.
 */
internal class FallbackBuiltIns private constructor() : de.g_2(Te.f_2("FallbackBuiltIns")) {

    override fun M(): he.c_2.a_2 = he.c_2.a_2.a

    init {
        // Runs during construction, before the instance is published.
        f(true)
    }

    companion object {
        val instance: de.g_2 = FallbackBuiltIns()
    }
}
