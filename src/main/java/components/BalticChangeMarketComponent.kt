package components

import android.view.View
import app.binding.CardItemBinding
import app.home.sections.CloseableCardViewHolder

/**
 * The card that offers a Baltic customer the shop in another language: a tap on the card
 * confirms, the close icon dismisses it.
 */
class BalticChangeMarketComponent(view: View) {
    private val card = CloseableCardViewHolder(CardItemBinding.bind(view))

    fun setCallbacks(onConfirm: () -> Unit, onDismiss: () -> Unit) {
        card.setClickListeners({ onConfirm() }, { onDismiss() })
    }

    fun reset() = card.show()

    fun clear() = card.hide()
}
