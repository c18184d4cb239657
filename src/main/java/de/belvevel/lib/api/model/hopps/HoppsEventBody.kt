/*
 * Holds exactly one Event as its sole property, nesting it one level deeper.
 */
package de.belvevel.lib.api.model.hopps

data class HoppsEventBody(
    val event: Event,
)
