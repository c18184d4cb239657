/*
 * Shows cart discounts as rows with a name, a subtotal, an optional secondary-currency subtotal
 * and a type icon. Removable discounts also get a delete mark that reports the discount through
 * onRemoveDiscount. Assigning discounts diffs the new list against the previous one. bindDiscount
 * fills each recycled holder and resets every optional part, because holders keep state from
 * earlier rows.
 */
package app.coupon

import de.belvevel.R
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.wrapInParentheses
import app.util2.AdvertisingIdProvider
import de.belvevel.lib.api.model.cart.Discount
import de.belvevel.lib.api.model.cart.DiscountType
import de.belvevel.lib.api.model.contextapi.StaticConfig
import kotlin.properties.Delegates
import androidx.core.content.ContextCompat

/**
 * Adapter for displaying Discount items in RecyclerView.
 * Uses diffing to update only changed items.
 */
class DiscountAdapter(
    private val onRemoveDiscount: (Discount) -> Unit,
    private val staticConfig: StaticConfig,
    private val systemUtil: AdvertisingIdProvider

) : RecyclerView.Adapter<DiscountAdapter.DiscountViewHolder>() {

    var discounts by Delegates.observable(emptyList<Discount>()) { _, old, new ->
        DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = new.size

                // Rows are matched by couponDetails, so two discounts with equal couponDetails
                // count as the same item. A match whose other fields differ is redrawn as a change
                // through areContentsTheSame.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    old[oldItemPosition].couponDetails == new[newItemPosition].couponDetails

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
            }
        ).dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_discount, parent, false)
        return DiscountViewHolder(view)
    }

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        bindDiscount(holder, position)
    }

    override fun getItemCount() = discounts.size


    /**
     * Returns the icon Drawable for the given discount type.
     */
    private fun resolveIcon(discount: Discount, holder: DiscountViewHolder): Drawable? {

        // When the primary brand is disabled, no type icon is drawn for any discount.
        if (!systemUtil.primaryBrandEnabled) {return null}
        // Savings plan, discount group and freebie coupon each get their own icon. Every other
        // type falls back to the generic coupon icon.
        val iconRes = when (discount.type) {
            DiscountType.SAVINGS_PLAN -> R.drawable.icon_saving_plan
            DiscountType.DISCOUNT_GROUP -> R.drawable.icon_discount_group
            DiscountType.FREEBIE_COUPON -> R.drawable.icon_freebie_coupon
            else -> R.drawable.icon_coupon
        }
        return ContextCompat.getDrawable(holder.itemView.context, iconRes)
    }

    /**
     * Sets or clears the click listener on removeArea together with choosing the end drawable. A
     * holder reused from a removable row therefore cannot remove a discount it no longer shows.
     */
    private fun bindRemoveIcon(discount: Discount, holder: DiscountViewHolder): Drawable? {

        // Show delete mark on discounts that are removable.
        return if (discount.isRemovable()) {
            // The lambda captures this discount, so the callback receives the item bound at bind
            // time.
            holder.removeArea.setOnClickListener { view: View -> onRemoveClicked(discount, view) }
            ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_delete_extra)
        } else {
            holder.removeArea.setOnClickListener(null)
            null
        }
    }

    private fun onRemoveClicked(discount: Discount, view: View) {
            onRemoveDiscount(discount)
    }

    private fun bindDiscount(holder: DiscountViewHolder, position: Int) {
        val discount = discounts[position]
        holder.nameText.setText(discount.name)
        holder.subtotalText.setText(discount.subtotalLabel)

        // A null secondary label hides the view and clears its text. Otherwise the label is shown
        // wrapped in parentheses.
        discount.subtotalInSecondaryCurrencyLabel?.let {
            holder.secondarySubtotalText.visibility = View.VISIBLE
            holder.secondarySubtotalText.text = it.wrapInParentheses()
        } ?: run {
            holder.secondarySubtotalText.visibility = View.GONE
            holder.secondarySubtotalText.text = null
        }

        val iconDrawable: Drawable? = resolveIcon(discount, holder)
        val deleteDrawable: Drawable? = bindRemoveIcon(discount, holder)
        // The start drawable is the type icon and the end drawable is the delete mark. Either may
        // be null, and in a right-to-left layout their sides swap.
        holder.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            iconDrawable, null, deleteDrawable, null
        )
    }



    /**
     * The views are looked up once per holder and reused on every bind.
     */
    inner class DiscountViewHolder(private var rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        val nameText: TextView = rootView.findViewById(R.id.text_view_discount_name)
        val subtotalText: TextView = rootView.findViewById(R.id.subtotal)
        val secondarySubtotalText: TextView = rootView.findViewById(R.id.secondary_subtotal)
        val removeArea: LinearLayout = rootView.findViewById(R.id.remove_container)
    }
}
