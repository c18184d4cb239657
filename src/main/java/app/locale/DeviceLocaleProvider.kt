/*
 * Reads the first locale in the device's resource configuration, as the app's current locale.
 */
package app.locale

import android.content.Context
import java.util.Locale

class DeviceLocaleProvider(private val context: Context) {
    fun currentLocale(): Locale {
        return context.resources.configuration.locales[0]
    }
}
