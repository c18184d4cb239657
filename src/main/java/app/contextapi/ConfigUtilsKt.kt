package app.contextapi

import de.belvevel.lib.api.model.contextapi.DynamicConfig

/**
 * Whether user notifications are present while maintenance is not enabled
 */
fun DynamicConfig.hasUserNotifications(): Boolean = !isMaintenanceEnabled() && !userNotifications.isNullOrEmpty()

/**
 * Whether maintenance mode is enabled
 */
fun DynamicConfig.isMaintenanceEnabled(): Boolean = maintenanceEnabled
