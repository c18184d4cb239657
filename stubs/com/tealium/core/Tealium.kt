// Stand-in for the tag-management SDK (not served by any registry here): named instances that keep
// their data layer and the events tracked through them in memory instead of dispatching them.
package com.tealium.core

import com.tealium.dispatcher.TealiumEvent
import java.util.concurrent.ConcurrentHashMap

class Tealium private constructor(val config: TealiumConfig) {

    val dataLayer: DataLayer = DataLayer()

    /** The instance's persistent values: one store with the data layer here. */
    val preferences: DataLayer
        get() = dataLayer

    private val events = mutableListOf<TealiumEvent>()

    fun track(dispatch: TealiumEvent) {
        synchronized(events) { events.add(dispatch) }
    }

    companion object {
        private val instances = ConcurrentHashMap<String, Tealium>()

        @JvmStatic
        fun create(name: String, config: TealiumConfig): Tealium =
            Tealium(config).also { instances[name] = it }

        @JvmStatic
        fun get(name: String): Tealium? = instances[name]

        @JvmStatic
        fun destroy(name: String) {
            instances.remove(name)
        }
    }
}
