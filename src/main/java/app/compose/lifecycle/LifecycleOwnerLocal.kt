package app.compose.lifecycle

import Ed.e_2

import X.I0_2
import X.w_2

import androidx.lifecycle.LifecycleOwner

object LifecycleOwnerLocal {
    /**
     * Computed once on first access. Any exception in the lookup, an annotated getter or a value
     * that is not an I0_2 selects the fallback built below.
     */
    val lifecycleOwner: I0_2<LifecycleOwner> = runCatching {
        val classLoader = LifecycleOwner::class.java.classLoader!!
        val clazz = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        val getLocalLifecycleOwnerMethod = clazz.getMethod("getLocalLifecycleOwner")

        // an annotated getter is not used, the fallback below takes its place
        if (getLocalLifecycleOwnerMethod.annotations.any { it is e_2 }) {
            null
        } else {
            @Suppress("UNCHECKED_CAST")
            getLocalLifecycleOwnerMethod.invoke(null) as? I0_2<LifecycleOwner>
        }
    }.getOrNull() ?: w_2.f<LifecycleOwner> {
        error("CompositionLocal LocalLifecycleOwner not present")
    }
}
