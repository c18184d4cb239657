/*
 * Carries one nullable text, like RecoTooltip, but is not marked @Serializable.
 */
package de.belvevel.lib.api.model.recommendation

data class Tooltip(
    val text: String?
)
