package app.dialogs

/**
 * The role a view is announced with by screen readers (see setAccessibilityRole).
 */
enum class AccessibilityRole {
    BUTTON,
    LINK,
    TEXT_BOX
}
