package app.compose.lifecycle

import kotlin.Deprecated

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import androidx.lifecycle.LifecycleOwner

object LifecycleOwnerLocal {
    /**
     * Computed once on first access. Any exception in the lookup, an annotated getter or a value
     * that is not a ProvidableCompositionLocal selects the fallback built below.
     */
    val lifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = runCatching {
        val classLoader = LifecycleOwner::class.java.classLoader!!
        val clazz = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        val getLocalLifecycleOwnerMethod = clazz.getMethod("getLocalLifecycleOwner")

        // an annotated getter is not used, the fallback below takes its place
        if (getLocalLifecycleOwnerMethod.annotations.any { it is Deprecated }) {
            null
        } else {
            @Suppress("UNCHECKED_CAST")
            getLocalLifecycleOwnerMethod.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
        }
    }.getOrNull() ?: staticCompositionLocalOf<LifecycleOwner> {
        error("CompositionLocal LocalLifecycleOwner not present")
    }
}
