/*
 * Defines five error kinds for mobile error reports as singletons. Each passes a number, a short
 * name and a message to ErrorMetadataSource. Each exposes create(), which builds its ErrorMetadata
 * through the inherited toErrorMetadata().
 */
package com.garsatia.core.repository

import com.garsatia.core.model.ErrorMetadata

/** The SDK's error kinds, each with its code, as reported in mobile error reports. */
object InitErrorMetadata : ErrorMetadataSource(1, "init", "The SDK could not be initialised") {
    /**
     * Each call returns the result of toErrorMetadata() for this kind's arguments.
     */
    fun create(): ErrorMetadata = toErrorMetadata()
}

object EventErrorMetadata : ErrorMetadataSource(2, "event", "An event payload could not be built") {
    fun create(): ErrorMetadata = toErrorMetadata()
}

object DispatchErrorMetadata : ErrorMetadataSource(3, "dispatch", "An event could not be sent") {
    fun create(): ErrorMetadata = toErrorMetadata()
}

object FingerprintErrorMetadata : ErrorMetadataSource(4, "fingerprint", "The fingerprint could not be sent") {
    fun create(): ErrorMetadata = toErrorMetadata()
}

object PasteErrorMetadata : ErrorMetadataSource(5, "paste", "The paste event could not be checked") {
    fun create(): ErrorMetadata = toErrorMetadata()
}
