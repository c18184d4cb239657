package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only userNotifications has a default (null), so every other argument must be passed, even the
 * nullable ones. The property is spelled ixnobex but its annotation holds "ixnoBex".
 * Keep that string if renaming.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContextConfig(
    val website: WebsiteObject,
    val search: SearchObject,
    val flags: FlagsObject?,
    val currency: CurrencyFormat,
    val services: ServicesObject,
    val order: OrderDeliveryState?,
    val userNotifications: List<UserNotificationsObject>? = null,
    val hoppsSearch: HoppsSearch?,
    val antiParasiticBanner: AntiParasiticBanner?,
    val version: String,
    @JsonProperty("ixnoBex")
    val ixnobex: Ixnobex?
)
