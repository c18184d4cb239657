package app.remoteconfig2

/**
 * Told once the remote config has been fetched and activated (or the fetch failed), with the
 * config that asked for it.
 */
fun interface AbdCouponState {
    fun onRemoteConfigActivated(config: BaseConfig, rawRemoteConfig: RawRemoteConfig)
}
