/*
 * Starts a remote config fetch and activation when a subclass is built, tells the optional
 * listener once it completes, and gives subclasses lazily read values with defaults.
 */
package app.remoteconfig2

abstract class BaseConfig(private val rawRemoteConfig: RawRemoteConfig, listener: AbdCouponState?) {
    private val items = mutableListOf<ErrorMessageFormatter>()

    init {
        rawRemoteConfig.fetchAndActivate {
            listener?.onRemoteConfigActivated(this, rawRemoteConfig)
        }
    }

    fun getDeferredValue(key: String, defaultValue: Any): Lazy<Any?> {
        // The default's boxed class picks the type to read, so false reads a Boolean.
        return rawRemoteConfig.deferredValue(key, defaultValue, defaultValue::class.javaObjectType)
    }

    fun describeAll(): String {
        return items.joinToString { describe(it) }
    }

    // Entries of this type are never created, so this is unreachable.
    private fun describe(item: ErrorMessageFormatter): CharSequence = throw NullPointerException()

    private abstract class ErrorMessageFormatter
}
