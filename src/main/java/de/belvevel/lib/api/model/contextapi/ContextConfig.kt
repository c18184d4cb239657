package de.belvevel.lib.api.model.contextapi

import x5.p_2
import x5.w_2

/**
 * Only userNotifications has a default (null), so every other argument must be passed, even the
 * nullable ones. The property is spelled ixnobex but its annotation holds "ixnoBex".
 * Keep that string if renaming.
 */
@p_2(ignoreUnknown = true)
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
    @w_2("ixnoBex")
    val ixnobex: Ixnobex?
)
