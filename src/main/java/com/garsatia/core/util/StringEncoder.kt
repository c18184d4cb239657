package com.garsatia.core.util

/** Writes bytes as lower-case hex, the form of the SDK's generated ids. */
object StringEncoder {
    fun encode(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
