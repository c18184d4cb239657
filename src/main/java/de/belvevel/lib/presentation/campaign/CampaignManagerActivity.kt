/*
 * Hosts the campaign screen. start puts an ActiveCampaign into the intent extras, and onCreate
 * hands those extras to a CampaignManagerFragment placed in the fragment container. The tracking
 * context data reads the campaign id back from that fragment, so the id is only known once the
 * fragment has built its view.
 */
package de.belvevel.lib.presentation.campaign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvevel.base.activities.BaseBottomNavActivity
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.api.model.campaign.ActiveCampaign
import app.dialogs.ActivityNavigator

public class CampaignManagerActivity : BaseBottomNavActivity(BottomNavType.HiddenBottomNavType(), true){

    private var campaignFragment: CampaignManagerFragment? = null

    companion object
    {
        fun start(context: Context, campaign: ActiveCampaign){
            val intent = Intent(context, CampaignManagerActivity::class.java)
            // The fragment reads the campaign back under this same key, so the two keys must
            // match.
            intent.putExtra("PREF_CAMPAIGN_RESPONSE", campaign)
            context.startActivity(intent)
        }
    }

    override fun getAdobeTrackingName(): String {
        return "app.campaign.shown"
    }

    override fun buildAdobeContextData(trackingName: String): MutableMap<String, Any?> {
        val contextData = super.buildAdobeContextData(trackingName).toMutableMap()
        contextData["app.page.section"] = "campaign"
        contextData["app.page.pagetype"] = "campaign"
        // If the fragment is missing or has not set its id yet, the string template yields the
        // path "/home/null".
        adobeTracking.putSubsections(contextData, "/home/${campaignFragment?.getCampaignId()}")
        return contextData
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(app.ui.R.layout.activity_prefs_campaign)
        setUpEdgeToEdge()

        val data = intent?.extras
        if (data != null) {
            // After recreation the fragment manager restores the earlier fragment, so a new one is
            // created only when none is found in the container.
            campaignFragment = supportFragmentManager.findFragmentById(app.ui.R.id.fragmentContainer) as CampaignManagerFragment?
            if (campaignFragment == null) {
                campaignFragment = CampaignManagerFragment.newInstance(data)
                campaignFragment?.let {
                    ActivityNavigator.replaceFragment(supportFragmentManager, it, app.ui.R.id.fragmentContainer)
                }
            }
        }
    }
}
