package components

import android.view.View
import app.binding.CardActionBinding2
import app.home.sections.NewsletterSection

/** The newsletter sign-up card of the home feed. */
class NewsletterComponent(layout: View) {
    private val section = NewsletterSection(CardActionBinding2.bind(layout))

    fun setOnClickListener(listener: View.OnClickListener) = section.setNewsletterContent(listener, true)

    fun reset() = section.show()
}
