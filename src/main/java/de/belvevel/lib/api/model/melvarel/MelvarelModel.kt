/*
 * Plain holder of event fields, not a data class; referrer, sid and freshInstall default to null,
 * but deviceId must always be passed, even as null.
 */
package de.belvevel.lib.api.model.melvarel

class MelvarelModel(
    val eventType: String,
    val siteId: Int,
    val marketingConsent: Boolean,
    val deviceId: String?,
    val referrer: String? = null,
    val sid: String? = null,
    val freshInstall: Boolean? = null,
    val brand: String,
    val appVersion: String,
    val language: String
)
