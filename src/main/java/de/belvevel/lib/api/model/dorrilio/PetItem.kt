/*
 * Holds a pet type's name and color, with optional image strings.
 */
package de.belvevel.lib.api.model.dorrilio

import kotlinx.serialization.Serializable

/**
 * The three image fields default to null, so decoded input may omit them.
 */
@Serializable
data class PetItem(
    val petType: String,
    val name: String,
    val color: String,
    val image: String? = null,
    val selectedImage: String? = null,
    val deselectedImage: String? = null,
)
