// Stand-in for the over-the-air translation SDK (not served by any registry here): it keeps the
// chosen locale; strings come from the app's own resources.
package com.lokalise.sdk

import android.content.Context
import java.util.Locale

object Lokalise {

    @Volatile
    var locale: Locale = Locale.getDefault()
        private set

    @JvmStatic
    fun setLocale(language: String, country: String, variant: String, context: Context) {
        locale = Locale(language, country, variant)
    }
}
