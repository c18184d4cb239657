/*
 * Closed set of share outcomes: share a given URL, retry, or dismiss.
 */
package app.product2

sealed interface ShareEvent {
    data class Share(val url: String) : ShareEvent
    object Retry : ShareEvent
    object Dismiss : ShareEvent
}
