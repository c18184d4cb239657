/*
 * Holds a session id, a timestamp and extra custom keys, which default to an empty map.
 */
package app.event

data class EventMetadata @JvmOverloads constructor(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, Any> = mapOf(),
)
