package com.garsatia.core.util.logging

import android.util.Log

/** The SDK's log: debug lines only while enabled, errors always. */
object Logger {
    @Volatile
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun debug(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }

    fun log(tag: String, message: String) {
        if (enabled) Log.i(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
