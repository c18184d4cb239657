package de.belvevel.lib.api.model.notificationcenter

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

/**
 * JSON writes and reads the lowercase value, not the constant name.
 */
enum class NotificationTag(@JsonValue val value: String) {
    TODAY("today"),
    LAST_WEEK("last_week"),
    // fallback for values this enum does not know
    @JsonEnumDefaultValue
    OLDER("older")
}
