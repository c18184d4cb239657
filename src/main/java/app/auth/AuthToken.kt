/*
 * Reads the claims part of a dot-separated token once per instance: it decodes the second segment
 * from URL-safe Base64 and maps that JSON to JWTPayload. Customer id, given name and an issuer
 * host check are all read from that payload. The constructor is private, so callers go through
 * getOrCreate, which keeps one shared instance and only builds a new one when the token string
 * differs from the previous call.
 */
package app.auth

import android.util.Base64
import de.belvevel.auth.JWTPayload
import app.core.UrlParser
import com.fasterxml.jackson.databind.ObjectMapper

class AuthToken private constructor(private val token: String?) {
    /**
     * Set during construction, so a token that fails to parse leaves every getter returning null
     * or false.
     */
    private val payload: JWTPayload? = parsePayload()

    fun parsePayload(): JWTPayload? {
        try {
            // Trailing empty segments are dropped first, so "a.b." becomes ["a","b"] and still
            // yields the second segment.
            token?.split(".")?.dropLastWhile { it.isEmpty() }?.let { split ->
                if (split.size > 1) {
                    return ObjectMapper().readValue(decodeBase64(split[1]), JWTPayload::class.java)
                }
            }
        } catch (e: Exception) {
            // ignored, no payload is returned
        }
        // Reached for a null token, a token with a single segment, or any decoding or mapping
        // failure.
        return null
    }

    val customerId
        get() = payload?.customerId

    val givenName
        get() = payload?.given_name

    private fun decodeBase64(string: String): String =
        Base64
            .decode(string, Base64.URL_SAFE)
            .let { String(it, Charsets.UTF_8) }

    fun matchesIssuer(issuer: String?): Boolean {
        if (issuer == null) return false
        // compare only the hosts of the token issuer and the given url
        val iss = payload?.iss ?: return false
        // Only the hosts are compared, so two issuer URLs with different paths on the same host
        // match.
        return UrlParser.instance.parseHost(iss) == UrlParser.instance.parseHost(issuer)
    }

    companion object {
        private var lastToken: String? = null
        /**
         * Starts as an empty-token instance, so a first call with null returns it without building
         * another.
         */
        private var instance: AuthToken = AuthToken(null)

        @Synchronized
        fun getOrCreate(token: String?): AuthToken {
            // A repeated token returns the cached instance without parsing it again.
            if (token != lastToken) {
                // replace with new AuthToken object if token has changed
                instance = AuthToken(token)
                lastToken = token
            }
            return instance
        }
    }
}
