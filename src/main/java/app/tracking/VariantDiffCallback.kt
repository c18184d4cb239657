/*
 * Tells ListAdapter how to diff variant rows: rows match by itemId, contents by full equality, and
 * changes map to payloads that bindPayload applies in place. Cart count changes take precedence
 * over offer-selection changes. For example, a cart value going from 1 to 0 gives NoChangePayload,
 * 1 to 3 gives CartValuePayload(3), and a selection flip alone gives CartSelectionPayload. null
 * means a full rebind.
 */
package app.tracking

import androidx.recyclerview.widget.DiffUtil
import app.model.ProductVariantData

internal class VariantDiffCallback : DiffUtil.ItemCallback<ProductVariantData>() {
    override fun areContentsTheSame(oldItem: ProductVariantData, newItem: ProductVariantData): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ProductVariantData, newItem: ProductVariantData): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun getChangePayload(oldItem: ProductVariantData, newItem: ProductVariantData): Any? {
        return when {
            oldItem.cartValue != newItem.cartValue ->
                if (newItem.cartValue == 0) NoChangePayload
                else CartValuePayload(newItem.cartValue)

            oldItem.itemId != newItem.itemId -> super.getChangePayload(oldItem, newItem)
            oldItem.ixnobexOffer?.isSelected != newItem.ixnobexOffer?.isSelected ||
                    oldItem.voucherAbdOffer?.isSelected != newItem.voucherAbdOffer?.isSelected ->
                CartSelectionPayload(
                    newItem.ixnobexOffer?.isSelected ?: false,
                    newItem.voucherAbdOffer?.isSelected ?: false
                )

            else -> null
        }
    }
}
