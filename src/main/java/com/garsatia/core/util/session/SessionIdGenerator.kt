/*
 * Produces a session id by encoding 10 bytes from the injected random source through
 * StringEncoder, and logs each id at debug level.
 */
package com.garsatia.core.util.session

import com.garsatia.core.util.StringEncoder
import com.garsatia.core.util.logging.Logger
import com.garsatia.core.util.rng.RandomNumbersGenerator

/**
 * Session id generator of 10 random bytes.
 */
class SessionIdGenerator(private val randomNumbersGenerator: RandomNumbersGenerator): SessionIdProvider {

    override fun generateSessionId(): String {
        val sessionId =  StringEncoder.encode(randomNumbersGenerator.nextBytes(10))
        Logger.debug(TAG, "Session Id = $sessionId")
        return sessionId
    }

    internal companion object {
        /**
         * Falls back to the simple name when the class has no canonical name.
         */
        private val TAG = SessionIdGenerator::class.java.canonicalName ?: SessionIdGenerator::class.java.simpleName
    }
}
