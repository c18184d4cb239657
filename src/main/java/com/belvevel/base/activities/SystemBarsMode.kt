package com.belvevel.base.activities

/** Which system bars' insets the content root is padded by. */
enum class SystemBarsMode {
    Top,
    Bottom,
    Both,
}
