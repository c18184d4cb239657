package com.belvevel.base.activities

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/**
 * How a screen lays itself out under the system bars.
 */
enum class EdgeToEdgeStyle {
    /** The content draws behind transparent status and navigation bars. */
    Immersive,
}

fun ComponentActivity.setUpEdgeToEdge(style: EdgeToEdgeStyle) {
    when (style) {
        EdgeToEdgeStyle.Immersive -> enableEdgeToEdge()
    }
}
