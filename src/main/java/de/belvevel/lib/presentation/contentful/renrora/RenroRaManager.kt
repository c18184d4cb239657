package de.belvevel.lib.presentation.contentful.renrora

import android.content.Context
import androidx.fragment.app.FragmentActivity
import de.belvevel.lib.presentation.contentful.renrora.model.CampaignModel
import de.belvevel.lib.presentation.contentful.renrora.ui.OverlayMediaDialogFragment
import de.belvevel.lib.ui.DeepLinkingActivity

class RenroRaManager {

    private fun handleOverlayMediaContent(activity: FragmentActivity, campaignModel: CampaignModel.OverlayMediaCampaign) {
        val dialogFragment = OverlayMediaDialogFragment.newInstance(campaignModel)
        val fragmentManager = activity.supportFragmentManager
        // The class name is the fragment tag, so the fragment manager can find this dialog by that
        // tag.
        dialogFragment.show(fragmentManager, OverlayMediaDialogFragment::class.java.name)
    }

    private fun openUrl(context: Context, url: String) {
        DeepLinkingActivity.openDeepLink(context, url, false)
    }

    /**
     * Handle tap on a campaign instance based on the type
     * @param activity activity from where this method is supposed to be called
     * @param campaignModel CampaignModel that holds campaign related information
     */
    fun handleCampaign(activity: FragmentActivity, campaignModel: CampaignModel) {
        // Overlay media campaigns are shown inside the app. Every other campaign type opens its
        // targetUrl through deep-link handling.
        when (campaignModel) {
            is CampaignModel.OverlayMediaCampaign -> {
                handleOverlayMediaContent(activity, campaignModel)
            }

            else -> {
                openUrl(activity, (campaignModel as CampaignModel.GamificationCampaign).targetUrlNeverPlayed)
            }
        }
    }
}
