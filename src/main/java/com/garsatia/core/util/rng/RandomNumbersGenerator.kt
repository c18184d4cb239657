package com.garsatia.core.util.rng

import java.security.SecureRandom

/** Random bytes for the SDK's ids, from a SecureRandom. */
class RandomNumbersGenerator(private val random: SecureRandom = SecureRandom()) {
    fun nextBytes(size: Int): ByteArray = ByteArray(size).also { random.nextBytes(it) }

    fun generate(size: Int): ByteArray = nextBytes(size)
}
