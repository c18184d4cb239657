/*
 * Shows one card per parcel followed by a single "view all" button at the end, and passes taps on
 * either to a listener. getItemViewType sorts positions into the two item kinds,
 * onCreateViewHolder inflates the matching binding, and bindItem fills only card holders through
 * bindParcel. Each card shows a title, a split-order badge, a product image, a count of further
 * products and a four-step progress track. The track's colours and icons and the status texts come
 * from the parcel's status code. Estimated delivery dates come from the shared dynamic config, and
 * the locale for out-for-delivery dates comes from the static config.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import androidx.core.content.ContextCompat
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import binding.DeliveryStateCardBinding
import binding.DeliveryStateViewAllBinding
import app.core.UrlParser
import app.dialogs.setDrawableLeftCompat
import app.util.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contextapi.DynamicConfig
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.deliverystate.OrderStatus
import de.belvevel.lib.api.model.deliverystate.Parcel
import java.util.Locale

class DeliveryStateAdapter(
    private val deliveryItem: List<Parcel>,
    private val staticConfig: StaticConfig,
    private val dynamicConfig: DynamicConfig,
    private val listener: DeliveryStateListener
) : RecyclerView.Adapter<DeliveryStateAdapter.BaseDeliveryViewHolder>() {

    /**
     * These integers double as RecyclerView view types: getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private enum class DeliveryItemType(val type: Int) {
        DELIVERY_STATE_CARD(0),
        VIEW_ALL_BUTTON(1)
    }

    companion object {
        private const val GONE_VISIBILITY = View.GONE
    }

    /**
     * One extra slot holds the view-all button, so 3 parcels give 4 items. An empty parcel list
     * still shows the button.
     */
    override fun getItemCount(): Int = deliveryItem.size + 1

    /**
     * This common base lets the adapter hold both item kinds, and it gives subclasses and the
     * binding code access to the root view.
     */
    open inner class BaseDeliveryViewHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view)

    /**
     * The whole button row is clickable, and a tap only signals the listener without passing a
     * parcel.
     */
    inner class ViewAllViewHolder(binding: DeliveryStateViewAllBinding
    ) : BaseDeliveryViewHolder(binding.root), View.OnClickListener {

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            listener.onViewAllClick()
        }
    }

    inner class DeliveryCardViewHolder(private val binding: DeliveryStateCardBinding,
    ) : BaseDeliveryViewHolder(binding.root), View.OnClickListener {

        init {
            view.setOnClickListener(this)
        }

        /**
         * To hide the line, call it with no text and GONE. To show it, pass text and keep the
         * default VISIBLE.
         */
        fun setTitleText(text: String = "", visibility: Int = View.VISIBLE) {
            binding.textMoreProducts.text = text
            binding.textMoreProducts.visibility = visibility
        }

        /**
         * The badge and the title's left drawable change together: VISIBLE sets the drawable size
         * to 16 and GONE sets it to 0. Any other value leaves the drawable as it was.
         */
        fun setSplitOrderVisibility(visibility: Int) {
            binding.splitOrderBadge.visibility = visibility
            when (visibility) {
                View.VISIBLE -> binding.textProductTitle.setDrawableLeftCompat(size = 16f)
                View.GONE -> binding.textProductTitle.setDrawableLeftCompat(size = 0f)
            }
        }

        /**
         * Resets every step to grey before a status is applied. Holders are recycled and each
         * status only paints the steps it has reached, so without this reset a card would keep
         * colours from the parcel bound to it before.
         */
        private fun resetStepColors() {
            val gray = ContextCompat.getColor(view.context, R.color.basic_dark_grey_color)
            binding.deliveryProgress.iconOrderReceived.setImageResource(R.drawable.ellipse_grey)
            binding.deliveryProgress.lineDispatched.setBackgroundColor(gray)
            binding.deliveryProgress.iconDispatched.setImageResource(R.drawable.cargo_vector_grey)
            binding.deliveryProgress.lineOutForDelivery.setBackgroundColor(gray)
            binding.deliveryProgress.iconOutForDelivery.setImageResource(R.drawable.gift_grey)
            binding.deliveryProgress.lineDelivered.setBackgroundColor(gray)
            binding.deliveryProgress.iconDelivered.setImageResource(R.drawable.check_circle_angled_grey)
        }

        /**
         * Chooses a title, a subtitle and the coloured steps from the status code, then writes the
         * texts. A status not listed below leaves both texts empty and the whole track grey.
         */
        fun bindStatus(item: Parcel) {
            var title: CharSequence = ""
            var subtitle: CharSequence = ""
            resetStepColors()
            val active = ContextCompat.getColor(view.context, R.color.color_72c619)
            val error = ContextCompat.getColor(view.context, R.color.alert_error_color)


            when (item.statusCode) {

                // A cancelled parcel marks only the first step with an error icon and colours the
                // status text with the error colour.
                OrderStatus.CANCELED -> {
                    title = view.context.getString(R.string.order_state_cancelled)
                    subtitle = view.context.getString(R.string.delivery_state_cancelled_subtitle)

                    binding.deliveryProgress.iconOrderReceived.setImageResource(R.drawable.ellipse_grey_error)
                    binding.textStatus.setTextColor(error)
                }

                OrderStatus.ORDER_RECEIVED -> {
                    title = view.context.getString(R.string.order_state_order_received)
                    // The estimated delivery range comes from the dynamic config's order, not from
                    // the parcel, so every received or dispatched card shows the same range. If
                    // there is no order, the subtitle stays empty.
                    val edt = dynamicConfig.order
                    if (edt != null) {
                        subtitle = view.context.getString(
                            R.string.order_state_estimated_delivery_date,
                            edt.minEdd.toString(),
                            edt.maxEdd.toString()
                        )
                    }

                    // The first step stays grey here, so the received state shows only through the
                    // title and the active text colour.
                    binding.deliveryProgress.iconOrderReceived.setImageResource(R.drawable.ellipse_grey)
                    binding.textStatus.setTextColor(active)
                }


                OrderStatus.DISPATCHED -> {
                    title = view.context.getString(R.string.order_state_dispatched)
                    val edt = dynamicConfig.order
                    if (edt != null) {
                        subtitle = view.context.getString(
                            R.string.order_state_estimated_delivery_date,
                            edt.minEdd.toString(),
                            edt.maxEdd.toString()
                        )
                    }

                    // A dispatched parcel fills the first step, its connecting line and the
                    // dispatched icon.
                    binding.deliveryProgress.iconOrderReceived.setImageResource(R.drawable.check_circle_filled_angled_orange)
                    binding.deliveryProgress.lineDispatched.setBackgroundColor(active)
                    binding.deliveryProgress.iconDispatched.setImageResource(R.drawable.cargo_vector_orange)
                    binding.textStatus.setTextColor(active)
                }


                OrderStatus.OUT_FOR_DELIVERY -> {
                    // The locale is built from the configured website language and region. It is
                    // used both to check for today and to format the date.
                    val language = staticConfig.websites.language
                    val region = staticConfig.websites.region
                    val locale = Locale(language, region)

                    val outForDeliveryDate = item.outForDeliveryDate

                    // A delivery today shows only the hour. Any other date takes the date-time
                    // subtitle, and a null date leaves the subtitle empty.
                    if (outForDeliveryDate != null && DateUtils.isToday(
                            outForDeliveryDate,
                            locale
                        )
                    ) {
                        subtitle = view.context.getString(
                            R.string.order_state_out_for_delivery_subtitle_today,
                            outForDeliveryDate?.let { DateUtils.formatHourAmPm(it) }
                        )
                    } else if (outForDeliveryDate != null) {
                        subtitle = view.context.getString(
                            R.string.order_state_out_for_delivery_subtitle,
                            outForDeliveryDate?.let { DateUtils.formatDateTime(it, locale) }
                        )
                    }
                    title = view.context.getString(R.string.order_state_out_for_delivery)

                    // An out-for-delivery parcel colours the first three steps and the two lines
                    // between them, and only the delivered step stays grey.
                    binding.deliveryProgress.iconOrderReceived.setImageResource(R.drawable.check_circle_filled_angled_orange)
                    binding.deliveryProgress.lineDispatched.setBackgroundColor(active)
                    binding.deliveryProgress.iconDispatched.setImageResource(R.drawable.cargo_vector)
                    binding.deliveryProgress.lineOutForDelivery.setBackgroundColor(active)
                    binding.deliveryProgress.iconOutForDelivery.setImageResource(R.drawable.gift_orange)
                    binding.textStatus.setTextColor(active)
                }

                // Delivered is the only status that colours all four steps and all three lines.
                OrderStatus.DELIVERED_TO_CUSTOMER -> {
                    title = view.context.getString(R.string.order_state_delivered_to_customer)
                    subtitle = view.context.getString(R.string.order_state_desliverd_subtitle_received)

                    binding.deliveryProgress.iconOrderReceived.setImageResource(R.drawable.check_circle_filled_angled_orange)
                    binding.deliveryProgress.lineDispatched.setBackgroundColor(active)
                    binding.deliveryProgress.iconDispatched.setImageResource(R.drawable.cargo_vector)
                    binding.deliveryProgress.lineOutForDelivery.setBackgroundColor(active)
                    binding.deliveryProgress.iconOutForDelivery.setImageResource(R.drawable.gift)
                    binding.deliveryProgress.lineDelivered.setBackgroundColor(active)
                    binding.deliveryProgress.iconDelivered.setImageResource(R.drawable.check_circle_angled_orange)
                    binding.textStatus.setTextColor(active)
                }

            }

            binding.textStatus.text = title

            // The subtitle is set to INVISIBLE rather than GONE, so it keeps its space in the
            // layout even when it has no text.
            if (subtitle.isEmpty()) {
                binding.textStatusSubtitle.visibility = View.INVISIBLE
            } else {
                binding.textStatusSubtitle.visibility = View.VISIBLE
                binding.textStatusSubtitle.text = subtitle
            }
        }

        /**
         * An empty uri is passed to Coil as null data instead of as an empty string.
         */
        fun loadProductImage(uri: String) {
            val imageView = binding.imageProduct
            SingletonImageLoader.get(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context).data(uri.ifEmpty { null }).target(imageView).build()
            )
        }

        fun setProductTitle(title: String) {
            binding.textProductTitle.text = title
        }

        /**
         * Only cards use this handler, and cards sit at positions below deliveryItem.size, so
         * layoutPosition indexes the parcel list directly.
         */
        override fun onClick(view: View) {
            val position = layoutPosition
            listener.onParcelClick(deliveryItem[position])
        }
    }

    interface DeliveryStateListener {
        fun onParcelClick(parcel: Parcel)

        fun onViewAllClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDeliveryViewHolder {
        // Each branch inflates its own generated binding with attachToRoot set to false, because
        // RecyclerView attaches the view itself.
        when (viewType) {
            DeliveryItemType.VIEW_ALL_BUTTON.type -> {
                return ViewAllViewHolder(DeliveryStateViewAllBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            DeliveryItemType.DELIVERY_STATE_CARD.type -> {
                return DeliveryCardViewHolder(
                    DeliveryStateCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
        // fallback holder for unexpected view types
        return BaseDeliveryViewHolder(View(parent.context))
    }

    override fun onBindViewHolder(holder: BaseDeliveryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Positions inside the parcel list are cards, and the first position after it is the button.
     * For example, with 2 parcels, positions 0 and 1 are cards and position 2 is the view-all
     * button.
     */
    override fun getItemViewType(position: Int): Int = if (deliveryItem.size > position)
        DeliveryItemType.DELIVERY_STATE_CARD.type
    else
        DeliveryItemType.VIEW_ALL_BUTTON.type

    private fun bindParcel(holder: DeliveryCardViewHolder, position: Int) {
        // Fills one card from its parcel. A missing product title becomes empty text, and the
        // status is bound after the image request has been queued.
        val parcel: Parcel = deliveryItem[position]

        holder.setProductTitle(parcel.productTitle ?: "")

        val splitOrderVisibility =
            if (parcel.splitOrder) View.VISIBLE else GONE_VISIBILITY
        holder.setSplitOrderVisibility(splitOrderVisibility)
        // The image is only requested when an absolute URL can be built from the picture.
        // Otherwise, the image view is cleared.
        holder.loadProductImage(UrlParser.toAbsoluteUrlOrNull(parcel.productPicture?.detail) ?: "")
        holder.bindStatus(parcel)

        // A null quantity or a quantity of exactly 1 hides the extra-products line. Otherwise
        // quantity minus one fills the string, so a quantity of 3 gives "2".
        val count = parcel.quantity

        if (count != null) {
            // other products in the parcel besides the one shown
            if ((count - 1) == 0) {
                holder.setTitleText(visibility = GONE_VISIBILITY)
            }
            else {
                holder.setTitleText(holder.view.context.getString(R.string.delivery_state_string, (count - 1).toString()))
            }
        } else {
            holder.setTitleText(visibility = GONE_VISIBILITY)
        }
    }

    private fun bindItem(holder: BaseDeliveryViewHolder, position: Int) {
        // The view-all holder needs no data, so only card holders are bound, and the plain base
        // holder is also left as it is.
        if (holder is DeliveryCardViewHolder) {
            bindParcel(holder, position)
        }

    }
}
