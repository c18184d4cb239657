/*
 * Feeds a ViewPager2 with cards for cart top messages, choosing title and subtitle text by each
 * item's message type. onBindViewHolder resets the icon background, hands the item to a
 * type-specific bind method, then applies the type's icon and title color. When the second-to-last
 * card is bound, the adapter appends a copy of the list to itself, so the caller's list grows as
 * well.
 */
package app.cart.articles

import de.belvevel.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cart2.CartTopMessageSliderItem
import app.cart2.CartTopMessageType
import androidx.core.content.ContextCompat

 class ProductInfoAdapter(
    private val viewPager: ViewPager2,
    private val items: MutableList<CartTopMessageSliderItem>
) : RecyclerView.Adapter<ProductInfoAdapter.ProductInfoViewHolder>() {


    // repeats the items so the slider can keep scrolling
    private val loopRunnable = Runnable {
        // Doubles the list on each run: 3 items become 6, and the next trigger moves to position
        // 4.
        items.addAll(items)
        notifyDataSetChanged()
    }

    inner class ProductInfoViewHolder(private var rootView: View) : RecyclerView.ViewHolder(rootView) {
        val icon: ImageView = rootView.findViewById(R.id.icon)
        /**
         * Kept so onBindViewHolder can undo the background that bindDeliveryAddress sets, which
         * would otherwise carry over to other message types on a recycled holder.
         */
        val defaultIconBackground = icon.background
        val title: TextView = rootView.findViewById(R.id.title)
        private val subtitle: TextView = rootView.findViewById(R.id.subtitle)
        val container: LinearLayout = rootView.findViewById(R.id.container)

        fun bindDeliveryAddress(deliveryAddressInfo: CartTopMessageSliderItem) {
            title.text = deliveryAddressInfo.title
            subtitle.text = deliveryAddressInfo.text
            icon.setBackgroundResource(app.product.R.drawable.info_slider_background)
        }

        fun bindDeliveryDate(deliveryTimeInfo: CartTopMessageSliderItem) {
            val resources = rootView.context.resources
            title.text = resources.getString(deliveryTimeInfo.type.title)

            // Text from the item wins; otherwise the subtitle is formatted from the type's
            // resource with minEdd and maxEdd.
            subtitle.text = deliveryTimeInfo.text ?: resources.getString(
                deliveryTimeInfo.type.subtitle,
                deliveryTimeInfo.minEdd,
                deliveryTimeInfo.maxEdd
            )
        }

        fun bindFreeDelivery(freeDeliveryInfo: CartTopMessageSliderItem) {
            val resources = rootView.context.resources
            title.text = rootView.context.resources.getString(freeDeliveryInfo.type.title)
            subtitle.text = resources.getString(
                freeDeliveryInfo.type.subtitle,
                freeDeliveryInfo.messageParameter
            )
        }

        fun bindMinOrder(minOrderInfo: CartTopMessageSliderItem) {
            val resources = rootView.context.resources

            // For this type the item text replaces the title rather than the subtitle, and an
            // empty string falls back to the formatted resource just as null does.
            title.text = minOrderInfo.text.takeUnless { it.isNullOrEmpty() }
                ?: resources.getString(
                    minOrderInfo.type.title,
                    minOrderInfo.messageParameter
                )
            subtitle.text = resources.getString(minOrderInfo.type.subtitle)
        }


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductInfoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_info_slider, parent, false)
        return ProductInfoViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ProductInfoViewHolder,
        position: Int
    ) {
        val item = items[position]
        // The container of every card is mirrored around its vertical axis on each bind.
        holder.container.rotationY = 180f
        val currentType = item.type
        holder.icon.background = holder.defaultIconBackground
        when (currentType) {
            CartTopMessageType.MIN_ORDER -> holder.bindMinOrder(item)
            CartTopMessageType.DELIVERY_DATE -> holder.bindDeliveryDate(item)
            CartTopMessageType.FREE_DELIVERY -> holder.bindFreeDelivery(item)
            CartTopMessageType.DELIVERY_ADDRESS -> holder.bindDeliveryAddress(item)
        }
        holder.icon.setImageResource(currentType.img)
        holder.title.setTextColor(ContextCompat.getColor(viewPager.context, currentType.color))
        // With fewer than two items this never matches, so a single card is never repeated.
        if (position == items.size - 2) {
            // Posted rather than run directly, so the list is not changed and notified while
            // RecyclerView is still binding.
            viewPager.post(loopRunnable)
        }
    }

    override fun getItemCount(): Int = items.size
}
