/*
 * Provides a shared KotlinBuiltIns backed by its own lock-based storage manager, built when the
 * companion is first loaded.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class DefaultBuiltIns(additionalBuiltInsFeatureSupported: Boolean = true) :
    KotlinBuiltIns(LockBasedStorageManager("DefaultBuiltIns")) {

    init {
        // When the flag is false, the built-ins module is not created during construction.
        if (additionalBuiltInsFeatureSupported) {
            createBuiltInsModule(false)
        }
    }

    companion object {
        /**
         * The shared instance uses the default flag, so it always creates its built-ins module.
         */
        private val DEFAULT_INSTANCE = DefaultBuiltIns()

        @JvmStatic
        fun getInstance(): DefaultBuiltIns = DEFAULT_INSTANCE
    }
}
