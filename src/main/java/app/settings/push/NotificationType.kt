package app.settings.push

/**
 * The rows of the push notification settings: the app-wide switch and the two groups of channels
 * (order status: parcel and payment reminders; promotions: marketing).
 */
enum class NotificationType {
    ALL_NOTIFICATIONS,
    ORDER_STATUS,
    PROMOTIONS
}
