/*
 * Serializable article record; quantity and weight fall back to zero when absent from decoded
 * input, while name, id and picture URL accept null.
 */
package de.belvevel.lib.api.model.cart.logisticsfees

import kotlinx.serialization.Serializable

@Serializable
data class ArticleDetail(
		val fullPictureUrl: String?,
		val id: Int?,
		val productName: String?,
		val quantity: Int = 0,
		val variantText: String?,
		val weight: Double = 0.0
)
