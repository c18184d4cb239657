/*
 * Shows a dismissible card whose content area and close image each get their own listener. Closing
 * only calls that listener; show() and hide() switch the root between visible and gone.
 */
package app.home.sections

import android.view.View

import app.binding.CardItemBinding

class CloseableCardViewHolder(viewBinding: CardItemBinding) :
    BaseSectionViewHolder<CardItemBinding>(viewBinding) {

    // view verschwinden
    fun hide() {
        binding.root.visibility = View.GONE
    }

    // click listener
    fun setClickListeners(
        cardClickListener: View.OnClickListener,
        closeClickListener: View.OnClickListener,
    ) {
        // card click
        binding.contentLayout.setOnClickListener(cardClickListener)

        // close click
        binding.imageView.setOnClickListener(closeClickListener)
    }

    // view anzeigen
    fun show() {
        binding.root.visibility = View.VISIBLE
    }
}
