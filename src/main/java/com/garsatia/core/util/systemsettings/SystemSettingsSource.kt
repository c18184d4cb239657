package com.garsatia.core.util.systemsettings

/** The system settings that go into a fingerprint. */
interface SystemSettingsSource {
    fun getTimeFormat(): String?
    fun getScreenOffTimeout(): Int?
    fun getFontScale(): Float?
    fun getWindowAnimationScale(): Float?
    fun getTransitionAnimationScale(): Float?
}
