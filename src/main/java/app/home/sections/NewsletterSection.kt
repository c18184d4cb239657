/*
 * Fills and shows a newsletter card: setNewsletterContent picks one of two texts, renders it as
 * HTML and wires the action button, and show reveals both the root and the inner layout.
 */
package app.home.sections

import androidx.viewbinding.ViewBinding
import de.belvevel.R
import android.text.Html
import android.view.View
import app.binding.CardActionBinding2
import app.util2.replaceColorPlaceholder

class NewsletterSection(viewBinding: CardActionBinding2) :
    BaseSectionViewHolder<ViewBinding>(viewBinding) {

    /**
     * With a link, the CMS string passes through replaceColorPlaceholder with the dark blue text
     * colour before HTML parsing; otherwise the no-email string is used as it is.
     */
    private fun getDescription(withLink: Boolean): String {
        with(getBinding() as CardActionBinding2) {
            return if (withLink) {
                root.context.getString(R.string.nws_ad_homepage_cms).replaceColorPlaceholder(
                    root.context,
                    R.color.dark_blue_text
                )

            } else {
                titleText.resources.getString(R.string.nws_ad_no_email_address)
            }
        }
    }

    fun setNewsletterContent(
        onClickListener: View.OnClickListener,
        withLink: Boolean
    ) {
        with(getBinding() as CardActionBinding2) {
            actionButton.setOnClickListener(onClickListener)
            titleText.text = Html.fromHtml(getDescription(withLink), Html.FROM_HTML_MODE_LEGACY)
        }
    }

    fun show() {
        with(getBinding() as CardActionBinding2) {
            root.visibility = View.VISIBLE
            newsLetterLayout.visibility = View.VISIBLE
        }
    }
}
