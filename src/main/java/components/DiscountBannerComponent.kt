package components

import android.view.View
import android.widget.TextView
import de.belvevel.lib.api.model.contentful.DiscountModel

/** The discount banner of the home feed: headline, discount and disclaimer in one line. */
class DiscountBannerComponent(private val textView: TextView) {

    fun bind(discountModel: DiscountModel) {
        textView.text = listOf(discountModel.headline, discountModel.discountValue, discountModel.disclaimer)
            .filter { it.isNotBlank() }
            .joinToString(" ")
        textView.visibility = View.VISIBLE
    }

    fun hide() {
        textView.visibility = View.GONE
    }
}
