package consent

/** The push notification consent state the home tab hands on: whether the permission dialog may show again. */
typealias PushNotificationConsentUtil = app.core.PushPermissionPreferences
