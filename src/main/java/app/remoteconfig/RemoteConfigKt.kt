/*
 * Kotlin-style access to Firebase Remote Config: a property returning the default instance, and a
 * builder function that runs a configuration block before building the settings.
 */
package app.remoteconfig

import com.google.firebase.Firebase as FirebaseKtx
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings as RemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val FirebaseKtx.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: RemoteConfigSettings.Builder.() -> Unit): RemoteConfigSettings {
    val builder = RemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
