/*
 * Shows cart messages in a RecyclerView, one card per SnackbarMessage.Message, with one holder
 * subclass for each MessageType. Assigning cartMessages diffs the new list against the previous
 * one and dispatches the changes. RecyclerView then calls getItemViewType, onCreateViewHolder and
 * onBindViewHolder. Each holder's bind sets the shared text and colours through applyStyle, then
 * its icon and the click listeners that call the constructor callbacks. After binding, a row whose
 * position is beyond highestAnimatedPosition plays an entry animation unless suppressAnimations is
 * set.
 */
package app.snackbar

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import com.google.android.material.card.MaterialCardView
import kotlin.properties.Delegates

/**
 * onRemoveMessage receives a message and a row position, and the undo and info-action clicks also
 * call it. onUndoMessage runs after that removal in undo rows. onCouponCodeApply receives the
 * coupon code from an info row's action icon.
 */
internal class CartMessageAdapter(
    private val onRemoveMessage: (SnackbarMessage.Message, Int) -> Unit,
    private val onUndoMessage: () -> Unit,
    private val onCouponCodeApply: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each assignment diffs the old list against the new one on the calling thread and sends the
     * inserts, removes, moves and changes to this adapter. Changes reach the view only by
     * assigning a new list.
     */
    var cartMessages: List<SnackbarMessage.Message> by Delegates.observable(emptyList()) { _, oldList, newList ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                val old = oldList[oldItemPosition]
                val new = newList[newItemPosition]

                // Identity is the message type alone, so an old and a new message of the same type
                // count as the same item. For example, replacing one INFO text with another is
                // reported as a change to that row, not as a remove plus an insert.
                return old.type == new.type
            }

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                val old = oldList[oldItemPosition]
                val new = newList[newItemPosition]

                // Uses the message's equals; a false result for a pair matched above makes
                // RecyclerView rebind that row.
                return old == new
            }
        })
            .dispatchUpdatesTo(this)
    }

    /**
     * When true, bound items are shown without the entry animation.
     */
    internal var suppressAnimations: Boolean = false

    /**
     * Largest position that has already played the entry animation; -1 means none yet, so position
     * 0 qualifies on its first bind.
     */
    var highestAnimatedPosition = -1

    inner class UndoViewHolder(view: View) : MessageViewHolder(view) {

        fun bind(message: SnackbarMessage.Message, position: Int) {
            applyStyle(message, R.color.primary_surface, R.color.primary_medium)
            // Undo rows show only the undo icon; the close icon and the type icon are hidden.
            closeIcon.visibility = View.GONE
            undoIcon.visibility = View.VISIBLE
            iconView.visibility = View.GONE

            // Removes the message first, then signals the undo.
            undoIcon.setOnClickListener {
                onRemoveMessage(message, position)
                onUndoMessage()
            }
        }
    }

    inner class CautionViewHolder(view: View) : MessageViewHolder(view) {

        fun bind(message: SnackbarMessage.Message, position: Int) {

            applyStyle(message, R.color.warning_surface, R.color.warning)

            iconView.setImageResource(R.drawable.alert_triangle_outline)
            closeIcon.setOnClickListener {
                onRemoveMessage(message, position)
            }
        }
    }

    inner class ErrorViewHolder(view: View) : MessageViewHolder(view) {

        fun bind(message: SnackbarMessage.Message, position: Int) {

            applyStyle(message, R.color.error_surface, R.color.app_red_medium)

            iconView.setImageResource(R.drawable.alert_triangle_outline)
            // Tints through imageTintList, while the other holders use a colour filter; holders
            // are reused only within one view type, so this tint stays on error rows.
            iconView.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.app_red_medium))

            closeIcon.setOnClickListener {
                onRemoveMessage(message, position)
            }
        }
    }

    inner class InfoViewHolder(view: View) : MessageViewHolder(view) {

        /**
         * textSize reads in pixels; it is captured at creation so bindWithDismiss can restore it
         * on a holder that bindWithAction shrank earlier.
         */
        private val defaultTitleSize = title.textSize

        private fun bindWithAction(message: SnackbarMessage.Message, position: Int) {
            // The plain float setter takes scaled pixels, so this is 11sp, and the restore in
            // bindWithDismiss has to pass COMPLEX_UNIT_PX for the pixel value.
            title.textSize = 11f
            undoIcon.setColorFilter(
                iconView.context.getColor(R.color.app_blue_medium),
                PorterDuff.Mode.SRC_ATOP
            )

            undoIcon.setOnClickListener {
                onRemoveMessage(message, position)
                // bindWithAction is reached only for a non-null, non-empty code, so the code is
                // passed on after the removal.
                message.couponCode?.let {
                    onCouponCodeApply(it)
                }
            }
        }

        private fun bindWithDismiss(message: SnackbarMessage.Message, position: Int) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize)
            closeIcon.setOnClickListener {
                // Reads the holder's current adapter position at click time; NO_POSITION means the
                // holder is not tied to a row, and the click is then ignored.
                val current = adapterPosition
                if (current != RecyclerView.NO_POSITION)
                    onRemoveMessage(message, current)
            }
        }

        fun bind(message: SnackbarMessage.Message, position: Int) {

            // True when the message has no coupon code (null or empty); such rows get the close
            // icon and the default title size, and rows with a code get the action icon and the
            // small title.
            val hasCoupon = message.couponCode.isNullOrEmpty()

            if (hasCoupon)
                bindWithDismiss(message, position)
            else
                bindWithAction(message, position)

            // Both visibilities are set on every bind because one holder can be recycled between
            // rows with and without a code.
            closeIcon.visibility = if (hasCoupon) View.VISIBLE else View.GONE
            undoIcon.visibility = if (hasCoupon) View.GONE else View.VISIBLE
            applyStyle(message, R.color.app_blue_ultralight, R.color.app_blue_medium)

            iconView.setImageResource(R.drawable.info_circle_outline)
            iconView.setColorFilter(
                iconView.context.getColor(R.color.app_blue_medium),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    inner class SuccessViewHolder(view: View) : MessageViewHolder(view) {

        fun bind(message: SnackbarMessage.Message, position: Int) {

            applyStyle(message, R.color.primary_surface, R.color.primary_medium)

            iconView.setColorFilter(
                iconView.context.getColor(R.color.primary_medium),
                PorterDuff.Mode.SRC_ATOP
            )

            closeIcon.setOnClickListener {
                onRemoveMessage(message, position)
            }
        }
    }

    inner class TooltipViewHolder(view: View) : MessageViewHolder(view) {

        fun bind(message: SnackbarMessage.Message, position: Int) {
            applyStyle(message, R.color.primary_surface, R.color.primary_medium)

            iconView.setImageResource(R.drawable.question_circle_outline)
            iconView.setColorFilter(
                iconView.context.getColor(R.color.primary_medium),
                PorterDuff.Mode.SRC_ATOP
            )

            closeIcon.setOnClickListener {
                onRemoveMessage(message, position)
            }
        }
    }

    abstract class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up once per inflated item_information_message; every holder type uses
         * that same layout.
         */
        val iconView: ImageView = view.findViewById(R.id.img_message_icon)
        val title: TextView = view.findViewById(R.id.txt_message_info_title)
        private val containerCard: MaterialCardView = view.findViewById(R.id.constraint_container)
        private val coloredLine: View = view.findViewById(R.id.colored_vertical_line)
        val undoIcon: ImageView = view.findViewById(R.id.imv_undo_symbol)
        val closeIcon: ImageView = view.findViewById(R.id.imv_cross)

        /**
         * Sets the text, the card background tint and the stripe colour. Both colour arguments are
         * colour resource ids, resolved against the item's context.
         */
        fun applyStyle(
            message: SnackbarMessage.Message,
            backgroundColor: Int,
            accentColor: Int
        ) {
            title.text = message.text

            containerCard.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, backgroundColor)
            )

            coloredLine.setBackgroundColor(
                ContextCompat.getColor(itemView.context, accentColor)
            )
        }
    }

    override fun getItemCount(): Int {
        return cartMessages.size
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal serves as the view type. onCreateViewHolder maps the same ordinals to
        // holder classes, and the casts in onBindViewHolder depend on that match.
        return cartMessages[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val message = cartMessages[position]

        when (message.type) {
            MessageType.INFO -> (holder as InfoViewHolder).bind(
                message,
                position
            )

            MessageType.SUCCESS -> (holder as SuccessViewHolder).bind(
                message,
                position
            )

            MessageType.ERROR -> (holder as ErrorViewHolder).bind(
                message,
                position
            )

            MessageType.CAUTION -> (holder as CautionViewHolder).bind(
                message,
                position
            )

            MessageType.TOOLTIP -> (holder as TooltipViewHolder).bind(
                message,
                position
            )

            MessageType.UNDO -> (holder as UndoViewHolder).bind(
                message,
                position
            )

            else -> {

            }
        }


        // The animation runs after binding and is skipped entirely while suppressAnimations is
        // true, which also leaves highestAnimatedPosition unchanged.
        if (!suppressAnimations)
            animateEntry(holder.itemView, position)
    }

    private fun animateEntry(view: View, position: Int) {

        // Only positions beyond the highest one animated so far play. For example, with the mark
        // at 2, binding 3 animates and moves the mark to 3, while rebinding 1 after scrolling back
        // does nothing.
        if (!(position > highestAnimatedPosition))
            return

        view.startAnimation(
            AnimationUtils.loadAnimation(
                view.context,
                R.anim.slide_bottom_to_top_and_fade
            )
        )

        highestAnimatedPosition = position
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_information_message, parent, false)

        // UNKNOWN and any unmatched view type get an InfoViewHolder.
        return when (viewType) {
            MessageType.INFO.ordinal -> InfoViewHolder(view)
            MessageType.ERROR.ordinal -> ErrorViewHolder(view)
            MessageType.TOOLTIP.ordinal -> TooltipViewHolder(view)
            MessageType.SUCCESS.ordinal -> SuccessViewHolder(view)
            MessageType.UNDO.ordinal -> UndoViewHolder(view)
            MessageType.CAUTION.ordinal -> CautionViewHolder(view)

            else -> InfoViewHolder(view)
        }
    }
}
