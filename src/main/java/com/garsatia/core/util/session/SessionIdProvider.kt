package com.garsatia.core.util.session

/** Makes the id of a new tracking session. */
interface SessionIdProvider {
    fun generateSessionId(): String
}
