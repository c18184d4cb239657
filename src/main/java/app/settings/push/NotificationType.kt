package app.settings.push

/**
 * The rows of the push notification settings: the switch for all notifications and the two kinds
 * the user can turn on or off, each backed by its notification channels.
 */
enum class NotificationType {
    ALL_NOTIFICATIONS,
    ORDER_STATUS,
    PROMOTIONS,
}
