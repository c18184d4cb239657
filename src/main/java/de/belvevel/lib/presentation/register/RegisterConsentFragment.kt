/*
 * Shows the registration consent screen: an accept button that records the acceptance and
 * navigates to the account-creation step, plus terms and privacy text views styled as underlined,
 * bulleted links. The binding is set only in onCreateView, so onViewCreated and every click
 * handler depend on that having run first. A link tap first records a tracking event, then opens
 * the URL in BasicNavWebActivity when one exists. The terms path comes from the static config and
 * is made absolute through urlManager, while the privacy URL is used as urlManager returns it.
 */
package de.belvevel.lib.presentation.register

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.binding.ButtonTextBinding
import app.contextapi.ConfigStore
import dagger.hilt.android.AndroidEntryPoint
import de.belvevel.lib.R
import de.belvevel.lib.presentation.base.BasicNavWebActivity
import app.dialogs.AccessibilityRole
import app.dialogs.DisplayUtils
import app.dialogs.setAccessibilityRole
import javax.inject.Inject
import app.registration.AdobeRegistrationTracking
import app.url.UrlManager

@AndroidEntryPoint
class RegisterConsentFragment : RegisterConsentFragmentBase() {

    @Inject
    lateinit var contextConfigData: ConfigStore

    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var registerTracking: AdobeRegistrationTracking

    private lateinit var binding: ButtonTextBinding

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attachToRoot leaves it to the fragment machinery to attach the
        // returned root to the container.
        binding = ButtonTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so the terms page event fires again each time the view
        // is rebuilt.
        registerTracking.trackTermsPage()

        binding.actionButton.setOnClickListener { onAcceptClicked() }

        for (text in arrayOf(binding.termsLink, binding.privacyLink)) {
            // OR-ing in the flag adds the underline and keeps whatever paint flags the view
            // already had.
            text.paintFlags = text.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
            text.setAccessibilityRole(AccessibilityRole.LINK)
        }

        // Both texts are set after the underline and role setup and replace any text from the
        // layout.
        setBulletText(binding.termsLink, getString(R.string.register_consent_terms))
        setBulletText(binding.privacyLink, getString(R.string.register_consent_privacy))

        binding.termsLink.setOnClickListener { onTermsClicked() }
        binding.privacyLink.setOnClickListener { onPrivacyClicked() }
    }

    private fun onAcceptClicked() {
        registerTracking.trackAccept()
        findNavController().navigate(R.id.action_consent_to_create)
    }

    private fun onTermsClicked() {
        openTermsOfUse()
    }

    private fun onPrivacyClicked() {
        openPrivacyPolicy()
    }

    private fun setBulletText(targetTextView: TextView, text: String) {
        val spannableString = SpannableString(text)
        // The span runs from 0 to the text length, so the whole string becomes one bulleted
        // paragraph with an 8 dp gap converted to pixels.
        spannableString.setSpan(
            BulletSpan(DisplayUtils.dpToPx(8)),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        targetTextView.text = spannableString
    }

    private fun openPrivacyPolicy() {
        registerTracking.trackPrivacy()
        val url = urlManager.dataProtectionPrivacyUrl
        // With no privacy URL, the tap still records its tracking event but opens nothing.
        if (url != null) {
            BasicNavWebActivity.start(requireContext(), url)
        }
    }

    private fun openTermsOfUse() {
        registerTracking.trackTerms()
        // The configured value is a path, so it is converted with toAbsoluteUrl before it is
        // opened.
        val url = contextConfigData.staticConfig.paths.registrationTermsOfUse
        if(url != null) {
            BasicNavWebActivity.start(requireContext(), urlManager.toAbsoluteUrl(url))
        }
    }
}
