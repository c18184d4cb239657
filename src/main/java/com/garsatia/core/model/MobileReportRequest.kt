/*
 * Holds the body of a mobile error report, serialised with its errors under the key "errors". The
 * public constructor takes the errors last and passes them to the private one, and setErrors
 * replaces them afterwards.
 */
package com.garsatia.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The body of a mobile error report. */
@Serializable
class MobileReportRequest private constructor(
    @SerialName("errors") private var errorList: List<MobileError>?,
    val sdkVersion: String,
    val sdkPlatform: String,
    val packageName: String?,
    val deviceId: String?
) {
    constructor(
        sdkVersion: String,
        sdkPlatform: String,
        packageName: String?,
        deviceId: String?,
        errors: List<MobileError>?
    ) : this(errors, sdkVersion, sdkPlatform, packageName, deviceId)

    /**
     * Replaces the whole error list. It does not add to the current one.
     */
    fun setErrors(errors: List<MobileError>) {
        this.errorList = errors
    }
}
