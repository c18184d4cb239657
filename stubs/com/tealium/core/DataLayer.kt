// Stand-in for the tag-management SDK's data layer (not served by any registry here): values kept in memory.
package com.tealium.core

import com.tealium.core.persistence.Expiry
import java.util.concurrent.ConcurrentHashMap

class DataLayer {
    private val values = ConcurrentHashMap<String, Pair<String, Expiry>>()

    fun putString(key: String, value: String, expiry: Expiry) {
        values[key] = value to expiry
    }
}
