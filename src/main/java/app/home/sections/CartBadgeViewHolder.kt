/*
 * Shows the cart summary card. With items, it shows the count, the total and a "last update" line
 * with the creation date formatted for the configured website locale. With no items, it shows one
 * of two empty-cart messages instead. setClickListeners wires the card and its action button, and
 * it hides the detail and footer rows until bindCartCount shows them.
 */
package app.home.sections

import de.belvevel.R
import android.view.View

import de.belvevel.lib.api.model.contextapi.StaticConfig
import app.binding.CardActionBinding

import app.util.DateUtils

import java.util.Locale

class CartBadgeViewHolder(viewBinding: CardActionBinding) :
    BaseSectionViewHolder<CardActionBinding>(viewBinding) {

    // cart daten anzeigen
    fun bindCartCount(
        itemCount: Int,
        itemTotal: Int?,
        createdAt: String?,
        isEmpty: Boolean,
        staticConfig: StaticConfig
    ) {

        // wenn items im warenkorb
        if (itemCount > 0) {

            // The date is formatted with a Locale built from the configured language and region. A
            // null or empty createdAt is passed to the format string as it is.
            val datetime = if (!createdAt.isNullOrEmpty()) {
                val language = staticConfig.websites.language
                val region = staticConfig.websites.region
                DateUtils.formatShortDate(
                    createdAt.toString(),
                    Locale(language, region)
                )
            } else {
                createdAt
            }

            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = itemCount.toString()

            // A null itemTotal is shown as the text "null".
            binding.footerText.text = itemTotal.toString()
            binding.detailText.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.VISIBLE

            binding.priceText.visibility = View.GONE

            binding.detailText.text = String.format(
                binding.detailText.resources.getString(R.string.last_update),
                datetime
            )

        } else {

            // leerer warenkorb
            binding.priceText.visibility = View.VISIBLE
            // isEmpty selects the filtered-cart message; otherwise the plain empty-cart message is
            // shown.
            binding.priceText.text =
                if (isEmpty)
                    binding.priceText.resources.getString(R.string.text_filtered_cart_empty)
                else
                    binding.priceText.resources.getString(R.string.text_cart_empty)

            binding.subtitleText.visibility = View.GONE
            binding.detailText.visibility = View.GONE
            binding.footerLayout.visibility = View.GONE
        }
    }

    // click listener
    fun setClickListeners(listener: View.OnClickListener) {

        binding.detailText.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE

        binding.root.setOnClickListener(listener)

        binding.actionButton.setOnClickListener(listener)
    }
}
