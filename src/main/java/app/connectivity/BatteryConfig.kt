package app.connectivity

import config.AutoshipmentUtil

/**
 * Returns the low battery threshold percentage from the settings map,
 * or null when it is missing or not an [Int].
 */
fun AutoshipmentUtil.getLowBatteryThreshold(): Int? =
    getSettingsMap()["low_battery_threshold_percentage"] as? Int
