package com.garsatia.core.repository

/** The clock of the SDK's reports. */
internal object TimestampProvider {
    fun now(): Long = System.currentTimeMillis()
}
