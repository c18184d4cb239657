/*
 * Parcelable arguments that pair a possibly null product variant with its ProductFlow source.
 */
package app.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import app.model.ProductVariantData

@Parcelize
data class CartActionsOverlayArguments(
    val data: ProductVariantData?,
    val source: ProductFlow
) : Parcelable
