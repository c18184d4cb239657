/*
 * Provides a single shared KotlinBuiltIns instance with its own lock-based storage manager,
 * accepting all platform-dependent declarations and building its built-ins module at construction.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

internal class FallbackBuiltIns private constructor() : KotlinBuiltIns(LockBasedStorageManager("FallbackBuiltIns")) {

    override fun getPlatformDependentDeclarationFilter(): PlatformDependentDeclarationFilter = PlatformDependentDeclarationFilter.All.INSTANCE

    init {
        createBuiltInsModule(true)
    }

    companion object {
        /**
         * Created eagerly with the companion, and the private constructor keeps this the only
         * instance.
         */
        val instance: KotlinBuiltIns = FallbackBuiltIns()
    }
}
