/*
 * Shows the confirmation content with a contact-us link. createView loads the contact string,
 * replaces its colour placeholder with general_blue, renders it as HTML in the txt_contact view
 * and makes that view clickable. A click logs an analytics action and opens the contact path from
 * the static config, made absolute by UrlManager, in a web activity.
 */
package de.belvevel.lib.presentation.inappfeedback.confirmation

import de.belvevel.R
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.contextapi.ConfigStore
import app.pages.BasePageFragment
import app.analytics.Analytics
import app.url.UrlManager
import app.util2.replaceColorPlaceholder
import de.belvevel.lib.presentation.base.BaseWebActivity
import javax.inject.Inject

class InAppFeedbackConfirmationFragment : BasePageFragment() {
    @Inject
    lateinit var contextConfigData: ConfigStore

    @Inject
    lateinit var urlManager: UrlManager
    private fun createView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        val inflate = layoutInflater.inflate(R.layout.fragment_in_app_feedback_confirmation, viewGroup, false)
        val view = inflate.findViewById<TextView>(R.id.txt_contact)
        view.setOnClickListener { onContactClicked() }
        // requireContext throws if the fragment is not attached. During onCreateView it is
        // attached.
        var string = requireContext().getString(R.string.ic_feedback_contact_us)
        string = string.replaceColorPlaceholder(requireContext(), R.color.general_blue)
        // This fromHtml overload requires API 24 or higher. The flag 0 is FROM_HTML_MODE_LEGACY.
        view.text = Html.fromHtml(string, 0)
        return inflate
    }

    private fun onContactClicked() {
        Analytics.trackAction("app.customer_feedback.click: contact", null)
        // context can be null here if the fragment has been detached, and it is passed on
        // unchanged.
        BaseWebActivity.startWebActivity(context, urlManager.toAbsoluteUrl(contextConfigData.staticConfig.paths.contact))
    }

    companion object {
        fun newInstance(): InAppFeedbackConfirmationFragment {
            return InAppFeedbackConfirmationFragment()
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return createView(layoutInflater, viewGroup)
    }
}
