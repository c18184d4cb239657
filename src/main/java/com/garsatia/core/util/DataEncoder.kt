package com.garsatia.core.util

import java.security.MessageDigest

/** Encodes the SDK's generated ids and the properties of a paste event. */
object DataEncoder {
    fun encode(bytes: ByteArray): String = StringEncoder.encode(bytes)

    /** A paste event carries the pasted text's length and a SHA-256 digest of it, not the text. */
    fun pasteProperties(value: String): LinkedHashMap<String, Any?> = linkedMapOf(
        "pasteLength" to value.length,
        "pasteHash" to StringEncoder.encode(MessageDigest.getInstance("SHA-256").digest(value.toByteArray()))
    )
}
