/*
 * Shows one campaign. onCreateView reads the ActiveCampaign from the fragment arguments, inflates
 * the binding and picks the layout variant from the campaign id. onStart then builds a
 * CampaignManagerPresenter over the root view with the injected collaborators. The campaign and
 * its id are kept in fields so that onStart and the hosting activity's getCampaignId can reach
 * them after view creation.
 */
package de.belvevel.lib.presentation.campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.SessionClientProvider
import app.binding.CampaignManagerBinding
import app.contextapi.ConfigStore
import app.contracts.DataSourceFactory
import de.belvevel.lib.api.model.campaign.ActiveCampaign
import app.deeplink.DeepLinkLauncher
import app.core3.NavigationIntents
import app.core3.RouterHandler
import app.injection.CampaignHiltFragment
import javax.inject.Inject
import app.locale.CountryManager
import app.util2.endsWithSme

public class CampaignManagerFragment : CampaignHiltFragment() {

    private lateinit var binding: CampaignManagerBinding
    @Inject
    lateinit var countryManager: CountryManager
    @Inject
    lateinit var contextConfigData: ConfigStore
    @Inject
    lateinit var sidCookieUtil: DataSourceFactory
    @Inject
    lateinit var httpClientHelper: SessionClientProvider
    @Inject
    lateinit var appIntentHelper: NavigationIntents
    @Inject
    lateinit var environmentHelper: RouterHandler
    @Inject
    lateinit var deepLinkingActivityHelper: DeepLinkLauncher
    private var campaignId: String? = null
    private lateinit var activeCampaign: ActiveCampaign

    public companion object {
        /**
         * The bundle becomes the fragment arguments, so it must carry the campaign under the key
         * read in createView.
         */
        public fun newInstance(data: Bundle?): CampaignManagerFragment {
            var instance = CampaignManagerFragment()
            instance.setArguments(data)
            return instance
        }
    }

    private fun createView(): View {
        // The cast is to a non-null type, so missing arguments or a missing campaign throw here.
        activeCampaign = arguments?.getSerializable("PREF_CAMPAIGN_RESPONSE") as ActiveCampaign
        campaignId = activeCampaign.campaignId

        this.binding = CampaignManagerBinding.inflate(getLayoutInflater())
        val campaignId = this.campaignId
        // The SME layout is chosen only for a non-null id that passes endsWithSme; a null id falls
        // back to the standard layout.
        binding.root.setLayout(campaignId != null && campaignId.endsWithSme())

        return binding.root
    }

    fun getCampaignId():String?
    {
        return campaignId
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return createView()
    }

    override fun onStart() {
        super.onStart()
        val activity = getActivity()
        if (activity != null) {
            val campaignId = this.campaignId
            // The presenter is built only when createView has run and set all three values; a new
            // one is created on every start, and no reference to it is kept.
            if (campaignId != null && this::activeCampaign.isInitialized && this::binding.isInitialized) {
                CampaignManagerPresenter(
                    activity,
                    contextConfigData.staticConfig,
                    countryManager,
                    binding.root,
                    campaignId,
                    activeCampaign,
                    sidCookieUtil,
                    httpClientHelper,
                    appIntentHelper,
                    environmentHelper,
                    contextConfigData,
                    deepLinkingActivityHelper
                )
            }
        }
    }
}
