/*
 * Hosts the refer-a-friend screen. The inflated layout root is used as a ReferFriendView, and on
 * each start a ReferFriendPresenter is built from that view, the activity, the static config and
 * the injected services. Every lateinit field must be assigned before onStart, because the
 * presenter constructor reads them all. Building the presenter registers it as the view's listener
 * and starts its network requests, so nothing is loaded until onStart runs.
 */
package de.belvevel.lib.presentation.home.referfriend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.LoginStatusChecker
import app.auth.SessionClientProvider
import app.binding.ReferFriendBinding
import app.contextapi.ConfigStore
import app.core.IntentHelper
import app.locale.CountryManager
import app.url.UrlManager
import featureflags.FeatureAvailability
import featureflags.FeatureFlagFragment

class ReferFriendFragment : FeatureFlagFragment() {

    lateinit var httpClientHelper: SessionClientProvider

    lateinit var sessionController: LoginStatusChecker

    lateinit var countryManager: CountryManager

    lateinit var contextConfigData: ConfigStore

    lateinit var zoopointsFeatureToggle: FeatureAvailability

    lateinit var intentUtil: IntentHelper

    lateinit var urlManager: UrlManager

    private  var presenter: ReferFriendPresenter? = null

    private lateinit var view: ReferFriendView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ReferFriendBinding.inflate(layoutInflater)
        // The root of the inflated layout must be a ReferFriendView, otherwise this cast throws a
        // ClassCastException.
        view = binding.root as ReferFriendView
        return view
    }

    override fun onStart() {
        super.onStart()
        val activity = requireActivity()
        val staticConfig = contextConfigData.staticConfig
        // A new presenter is created on every onStart. Each time the screen comes back, a fresh
        // instance replaces the view's listener and fetches the data again.
        presenter = ReferFriendPresenter(activity, view, staticConfig, countryManager, sessionController, httpClientHelper, zoopointsFeatureToggle, intentUtil,urlManager)
    }

    companion object Factory {
        /**
         * The bundle is set as the fragment arguments unchanged, so a null bundle leaves the
         * fragment without arguments.
         */
        fun newInstance(bundle: Bundle?): ReferFriendFragment {
            val fragment = ReferFriendFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
