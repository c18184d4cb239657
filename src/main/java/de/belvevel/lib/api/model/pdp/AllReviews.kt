/*
 * One product review for kotlinx.serialization, where id, rating and date must be non-null and the
 * other fields may be null.
 */
package de.belvevel.lib.api.model.pdp

import kotlinx.serialization.Serializable

@Serializable
data class AllReviews(
    val id: Long,
    val rating: Int,
    val date: String,
    val name: String?,
    val title: String?,
    val text: String?,
    val votes: Int?
)
