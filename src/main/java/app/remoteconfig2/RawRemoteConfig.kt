/*
 * Wraps the Firebase Remote Config singleton. fetchAndActivate sets a one-hour minimum fetch
 * interval, then fetches and activates, calling back whether or not that succeeded. readValue
 * converts an active parameter to a requested Java class, and deferredValue wraps that in a Lazy
 * that falls back to a default.
 */
package app.remoteconfig2

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

class RawRemoteConfig {
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    fun fetchAndActivate(onFetchAndActivate: () -> Unit) {
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val updated = task.result
                Log.d(tag, "Config params updated: $updated")
            }
            // Runs on failure too, so listeners are notified even when no new values were
            // activated.
            onFetchAndActivate()
        }
    }

    fun readValue(key: String, clazz: Class<*>): Any? {
        val remoteValue = remoteConfig.getValue(key)
        // Values failing isRemoteValue give null here, so the caller's default applies.
        return if (!isRemoteValue(remoteValue)) {
            null
        } else {
            try {
                // Both primitive and boxed classes are matched; Int goes through asLong, so "42"
                // becomes 42L then 42, and a non-numeric string throws into the catch below.
                when (clazz) {
                    Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> remoteValue.asBoolean()
                    String::class.java -> remoteValue.asString()
                    Int::class.javaPrimitiveType, Int::class.javaObjectType -> remoteValue.asLong().toInt()
                    Long::class.javaPrimitiveType, Long::class.javaObjectType -> remoteValue.asLong()
                    Float::class.javaPrimitiveType, Float::class.javaObjectType -> remoteValue.asDouble().toFloat()
                    Double::class.javaPrimitiveType, Double::class.javaObjectType -> remoteValue.asDouble()
                    ByteArray::class.java -> remoteValue.asByteArray()
                    FirebaseRemoteConfigValue::class.java -> remoteValue
                    else -> throw Exception("${clazz.simpleName} is not supported!")
                }.let { clazz.cast(it) }
            } catch (ex: Throwable) {
                // Any conversion or cast failure becomes null, which valueOrDefault replaces with
                // the default.
                Log.w(tag, "Error while reading remote config $key")
                null
            }
        }
    }

    fun deferredValue(key: String, defaultValue: Any, clazz: Class<*>): Lazy<Any?> {
        // Nothing is read until the Lazy is first accessed, and the result is then kept.
        return lazy {
            valueOrDefault(key, clazz, defaultValue)
        }
    }

    private fun valueOrDefault(key: String, clazz: Class<*>, defaultValue: Any): Any? {
        return readValue(key, clazz) ?: defaultValue
    }

    private fun isRemoteValue(remoteValue: FirebaseRemoteConfigValue): Boolean {
        return remoteValue.getSource() == 2
    }

    companion object {
        private val tag = RawRemoteConfig::class.java.simpleName
    }
}
