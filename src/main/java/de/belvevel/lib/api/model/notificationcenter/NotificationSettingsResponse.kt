package de.belvevel.lib.api.model.notificationcenter

/**
 * The customer's notification settings: whether each topic is switched on.
 */
class NotificationSettingsResponse : HashMap<String, Boolean>()
