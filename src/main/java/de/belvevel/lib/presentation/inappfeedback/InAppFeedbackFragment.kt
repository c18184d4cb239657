/*
 * Shows the in-app feedback form and reacts to the result of sending it. onCreateView inflates a
 * layout whose root is an InAppFeedbackView, and onViewCreated hands that view, the injected
 * config, country and session-client dependencies, and this fragment as Listener to a new
 * InAppFeedbackPresenter. The presenter then drives the form and calls back here. onSuccess hides
 * the feedback card, opens the confirmation screen and closes the host activity. onError shows a
 * toast and refreshes the submit button. The injected fields must be set before onViewCreated,
 * because the presenter reads them there.
 */
package de.belvevel.lib.presentation.inappfeedback

import de.belvevel.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.core.FeedbackPrefs
import app.locale.CountryManager
import app.screens.BaseScreenFragment
import de.belvevel.lib.presentation.inappfeedback.confirmation.InAppFeedbackConfirmationActivity
import javax.inject.Inject

class InAppFeedbackFragment : BaseScreenFragment(), InAppFeedbackPresenter.Listener {
    @Inject
    lateinit var httpClientHelper: SessionClientProvider

    @Inject
    lateinit var inAppFeedbackUtil: FeedbackPrefs

    @Inject
    lateinit var contextConfigData: ConfigStore

    @Inject
    lateinit var countryManager: CountryManager
    private lateinit var inAppFeedbackView: InAppFeedbackView
    /**
     * Stays null until onViewCreated has built it.
     */
    private var presenter: InAppFeedbackPresenter? = null
    private fun createView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        // The cast requires the layout's root element to be an InAppFeedbackView, or inflation
        // ends in a ClassCastException.
        return (layoutInflater.inflate(R.layout.fragment_in_app_feedback, viewGroup, false) as InAppFeedbackView).also {
            inAppFeedbackView = it
        }
    }

    override fun onSuccess() {
        // If the fragment is already detached, nothing happens at all, and the card stays visible
        // too.
        activity?.let {
            inAppFeedbackUtil.hideFeedbackCard()
            InAppFeedbackConfirmationActivity.start(it)
            // The check avoids calling finish twice when the activity is already closing.
            if (!it.isFinishing) {
                it.finish()
            }
        }
    }

    override fun onError() {
        context?.let { Toast.makeText(it, it.getString(R.string.form_generic_error), Toast.LENGTH_SHORT).show() }
        // Lets the view re-evaluate its submit button after a failed send, so the user can try
        // again.
        inAppFeedbackView.updateSubmitEnabled()
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return createView(layoutInflater, viewGroup)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        presenter = InAppFeedbackPresenter(inAppFeedbackView, contextConfigData.staticConfig, countryManager, this, httpClientHelper)
    }

    companion object {
        fun newInstance(): InAppFeedbackFragment {
            return InAppFeedbackFragment()
        }
    }
}
