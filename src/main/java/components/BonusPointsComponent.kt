/*
 * Fills and shows the bonus points card from one bind call. A logged-out customer gets the card
 * hidden and nothing else changes; a logged-in one gets the balance in the title and an optional
 * subtitle for expiring points. setOnClickListener puts the same listener on the card and on its
 * action button.
 */
package components

import android.view.View
import app.binding.CardActionBinding
import app.contextapi.ConfigStore
import de.belvevel.R

/** The bonus points card: the customer's balance and, if some expire, how many and when. */
class BonusPointsComponent(layout: View) {
    private val binding = CardActionBinding.bind(layout)

    fun setVisible(visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        binding.root.setOnClickListener(listener)
        binding.actionButton.setOnClickListener(listener)
    }

    fun bind(bonusPoints: Int, expiringBalancePoints: Int?, expiringDate: String?, isLoggedIn: Boolean, contextConfig: ConfigStore) {
        if (!isLoggedIn) {
            setVisible(false)
            return
        }
        binding.titleText.text = binding.root.context.getString(R.string.cart_bonus_points, bonusPoints)
        // The subtitle needs a positive count and a date: 0 expiring points or a null date hides
        // it, while 5 points with a date show it.
        if (expiringBalancePoints != null && expiringBalancePoints > 0 && expiringDate != null) {
            binding.subTitleText.text = binding.root.context.getString(R.string.cart_bonus_points, expiringBalancePoints) + " - " + expiringDate
            binding.subTitleText.visibility = View.VISIBLE
        } else {
            binding.subTitleText.visibility = View.GONE
        }
        setVisible(true)
    }
}
