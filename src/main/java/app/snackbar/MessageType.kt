/*
 * Message kinds; fromName matches exact names, returning UNKNOWN otherwise.
 */
package app.snackbar

enum class MessageType {
    SUCCESS,
    INFO,
    ERROR,
    UNDO,
    TOOLTIP,
    CAUTION,
    UNKNOWN;

    companion object {
        fun fromName(value: String?) = entries.firstOrNull { it.name == value } ?: UNKNOWN
    }
}
