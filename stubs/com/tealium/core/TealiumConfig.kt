// Stand-in for the tag-management SDK's instance settings (not served by any registry here).
package com.tealium.core

import android.app.Application

class TealiumConfig(
    val application: Application,
    val accountName: String,
    val profileName: String,
    val environment: Environment,
    val dataSourceId: String?,
    val collectors: MutableSet<Any>,
    val modules: Set<Module>
) {
    var mode: Mode = Mode.PROD
        private set

    fun setMode(mode: Mode) {
        this.mode = mode
    }
}
