// Stand-in for the tag-management SDK's lifecycle-tracking module (not served by any registry here).
package com.tealium.lifecycle

import com.tealium.core.Module

val Module.Companion.Lifecycle: Module
    get() = Module("Lifecycle")
