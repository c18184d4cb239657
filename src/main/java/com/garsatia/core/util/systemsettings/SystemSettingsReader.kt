/*
 * Reads device display and time settings from Android's System and Global settings, and each
 * getter returns null when its lookup throws.
 */
package com.garsatia.core.util.systemsettings

import android.content.Context
import android.os.Build
import android.provider.Settings

class SystemSettingsReader(private val context: Context) : SystemSettingsSource {

    override fun getTimeFormat(): String? = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android S the value is read as an int that defaults to 12, so an unset setting
            // yields "12" instead of null.
            Settings.System.getInt(context.contentResolver, Settings.System.TIME_12_24, 12).toString()
        } else {
            @Suppress("DEPRECATION")
            Settings.System.getString(context.contentResolver, Settings.System.TIME_12_24)
        }
    } catch (exception: Exception) {
        null
    }

    override fun getScreenOffTimeout(): Int? = try {
        // Without a default, getInt throws when the setting is absent, and the catch turns that
        // into null.
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT)
    } catch (exception: Exception) {
        null
    }

    override fun getFontScale(): Float? = try {
        // A missing value reads as 0f here, not null.
        Settings.System.getFloat(context.contentResolver, Settings.System.FONT_SCALE, 0f)
    } catch (exception: Exception) {
        null
    }

    override fun getWindowAnimationScale(): Float? = try {
        Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.WINDOW_ANIMATION_SCALE,
            0f
        )
    } catch (exception: Exception) {
        null
    }

    override fun getTransitionAnimationScale(): Float? = try {
        Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.TRANSITION_ANIMATION_SCALE,
            0f
        )
    } catch (exception: Exception) {
        null
    }
}
