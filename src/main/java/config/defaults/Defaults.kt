/*
 * Exposes the Analytics object through a static accessor on an abstract holder.
 */
package config.defaults

import app.analytics.Analytics

abstract class Defaults {
    companion object {
        fun getDefaults(): Analytics {
            return Analytics
        }
    }
}
