/*
 * Shows the refer-a-friend card. Its title is set from an HTML description and cleared by reset,
 * and the card and its link share one click listener.
 */
package components

import android.text.Html
import android.view.View
import app.binding.ReferFriendBinding

/** The refer-a-friend card of the home feed. */
class ReferFriendComponent(layout: View) {
    private val binding = ReferFriendBinding.bind(layout)

    fun setVisible(visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        binding.root.setOnClickListener(listener)
        binding.linkText.setOnClickListener(listener)
    }

    /**
     * Silences the warning for the deprecated single-argument Html.fromHtml below.
     */
    @Suppress("DEPRECATION")
    fun setDescription(description: String) {
        binding.titleText.text = Html.fromHtml(description)
    }

    fun reset() {
        binding.titleText.text = ""
    }
}
