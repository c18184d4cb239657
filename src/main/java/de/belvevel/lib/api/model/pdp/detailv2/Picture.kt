/*
 * Three image strings decoded by kotlinx.serialization; decoding fails if any field lacks a value.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class Picture(
    val detail: String,
    val full: String,
    val review: String
)
