/*
 * Holds the stored token state for kotlinx serialization; its defaults describe an empty session.
 */
package de.belvevel.auth.domain

import kotlinx.serialization.Serializable

/**
 * A missing createdAt takes the current time; createdAt 1000 with expiresIn 300 gives expiryMillis
 * 1000 + 300000 = 301000.
 */
@Serializable
data class LoginPrefs(
    val isEmpty: Boolean = true,
    val accessToken: String? = null,
    val expiresIn: Int = 0,
    val refreshExpiresIn: Int = 0,
    val refreshToken: String? = null,
    val tokenType: String? = null,
    val notBeforePolicy: Long = 0,
    val sessionState: String? = null,
    var createdAt: Long = System.currentTimeMillis()
) {
    // expiresIn is in seconds, createdAt in milliseconds
    val expiryMillis: Long
        get() = createdAt + (expiresIn * 1000L)
}
