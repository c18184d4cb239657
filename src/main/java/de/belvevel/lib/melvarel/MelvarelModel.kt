/*
 * Holds the JSON body of one event posted through MelvarelService.addEvent; MelvarelApi fills
 * every field.
 */
package de.belvevel.lib.melvarel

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
