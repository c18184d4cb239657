package app.ixnobex

/** How choiceBadges places the choice and ixnobex badges: side by side or stacked. */
enum class BadgeLayout { Row, Column }
