package app.remoteconfig

import app.firebase.FirebaseKtx
import app.remotesettings.RemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val FirebaseKtx.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

/**
 * The block runs on the builder before build(), so every setting it assigns ends up in the
 * returned settings.
 */
fun remoteConfigSettings(init: RemoteConfigSettings.RemoteConfigSettingsBuilder.() -> Unit): RemoteConfigSettings {
    val builder = RemoteConfigSettings.RemoteConfigSettingsBuilder()
    builder.init()
    return builder.build()
}
