/*
 * Info icon size and tint, with the tint defaulting to Neutral.
 */
package app.domain

data class IxnobexInfoIcon(
    val size: Int,
    val tintColor: Emphasis = Emphasis.Neutral
)
