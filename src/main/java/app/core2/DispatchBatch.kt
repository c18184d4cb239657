/*
 * Turns several dispatches into one map with a "shared" section and an "events" list, and lifts
 * fixed keys out of each event into shared. Only create can build a batch, and it returns null for
 * an empty list.
 */
package app.core2

import app.core.TealiumLogger

internal class DispatchBatch private constructor(dispatchList: List<Dispatch>) {
    val shared : MutableMap<String,Any?> = mutableMapOf()
    /**
     * Each event is a mutable copy of its dispatch's data, so removing keys here leaves the
     * dispatches unchanged.
     */
    private val events : List<MutableMap<String,Any?>> = dispatchList.map { it.data.toMutableMap() }
    private val result : MutableMap<String, Any?> = mutableMapOf()

    init {
        moveSharedKeys()
    }

    /**
     * A null value counts as absent. Example: three events whose "device" values are missing, "a"
     * and "b": "a" goes to shared, the key is removed from the second and third events, and the
     * "b" value is dropped.
     */
    private fun moveSharedKeys() {
        for (key in sharedKeys) {
            var sharedKeyFound : Boolean = false
            for (json in events) {
                if (!sharedKeyFound) {
                    // Take the key from the first event that has it
                    sharedKeyFound = true
                    json[key]?.let {
                        // Add key to shared map
                        shared[key] = json[key]
                        // Remove key from events
                        json.remove(key)
                    } ?: run {
                        // Shared key not found in this event; continue
                        sharedKeyFound = false
                    }
                } else {
                    // Shared key was already moved; purge from the remaining events
                    json.remove(key)
                }
            }
        }
    }

    fun toMap(): Map<String, Any?> {
        // result is reused, so each call writes into the same map and returns it, holding the live
        // shared map and events list.
        result["shared"] = shared
        result["events"] = events
        return result
    }

    companion object BatchFactory {
        private val sharedKeys : List<String> = listOf(
            "tealium_account",
            "tealium_profile",
            "tealium_environment",
            "tealium_datasource",
            "tealium_visitor_id",
            "device",
            "device_architecture",
            "device_resolution"
        )

        fun create(dispatchList: List<Dispatch>) : DispatchBatch? {
            return if (dispatchList.isNotEmpty()) DispatchBatch(dispatchList) else {
                TealiumLogger.log("Tealium-1.6.0", "Batch was not created; dispatchList was empty.")
                null
            }
        }
    }
}
