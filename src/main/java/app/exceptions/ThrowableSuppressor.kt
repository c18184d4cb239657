/*
 * Attaches one throwable to another as suppressed by invoking `Throwable.addSuppressed` through
 * reflection, and hands out the default random source. Both methods are open so subclasses can
 * replace them. The reflected methods are looked up once, when `SuppressedMethods` is first used.
 */
package app.exceptions

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found no matching method, the call is skipped and nothing is attached.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun getRandom(): Random {
        return Random.Default
    }

    // Throwable's suppression methods, looked up by reflection
    private object SuppressedMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.firstOrNull { method ->
                method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == java.lang.Throwable::class.java
            }
            getSuppressedMethod = methods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
        }
    }
}
