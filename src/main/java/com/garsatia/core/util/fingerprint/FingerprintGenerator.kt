/*
 * Builds a Fingerprint from a string map of build, display, locale and time-zone values plus the
 * values a SystemSettingsSource reports. generate reads every value afresh on each call and keeps
 * the keys in insertion order.
 */
package com.garsatia.core.util.fingerprint

import android.content.Context
import android.os.Build
import com.garsatia.core.model.Fingerprint
import com.garsatia.core.util.systemsettings.SystemSettingsSource
import java.util.Locale
import java.util.TimeZone

/** Collects the device's properties (build, screen, locale, time zone, system settings) into a fingerprint. */
class FingerprintGenerator(
    private val context: Context,
    private val systemSettings: SystemSettingsSource
) {
    suspend fun generate(): Fingerprint {
        val metrics = context.resources.displayMetrics
        val timeZone = TimeZone.getDefault()
        // The screen entry reads like 1080x2400@420. timeOffsetMinutes is the zone's offset at
        // this moment, daylight saving included; for example, 7200000 ms divides down to 120.
        val properties = linkedMapOf(
            "manufacturer" to Build.MANUFACTURER,
            "model" to Build.MODEL,
            "brand" to Build.BRAND,
            "device" to Build.DEVICE,
            "osVersion" to Build.VERSION.RELEASE,
            "sdkInt" to Build.VERSION.SDK_INT.toString(),
            "screen" to "${metrics.widthPixels}x${metrics.heightPixels}@${metrics.densityDpi}",
            "locale" to Locale.getDefault().toLanguageTag(),
            "timeZone" to timeZone.id,
            "timeOffsetMinutes" to (timeZone.getOffset(System.currentTimeMillis()) / 60000).toString(),
            "timeFormat" to systemSettings.getTimeFormat(),
            "screenOffTimeout" to systemSettings.getScreenOffTimeout()?.toString(),
            "fontScale" to systemSettings.getFontScale()?.toString(),
            "windowAnimationScale" to systemSettings.getWindowAnimationScale()?.toString(),
            "transitionAnimationScale" to systemSettings.getTransitionAnimationScale()?.toString()
        )
        // Settings the source cannot supply come back null and are filtered out, so the cast to a
        // map of non-null strings holds. The fingerprint then simply lacks those keys.
        @Suppress("UNCHECKED_CAST")
        return Fingerprint(properties.filterValues { it != null } as Map<String, String>)
    }
}
