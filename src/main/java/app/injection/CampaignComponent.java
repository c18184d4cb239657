/*
 * Injector contract with one method that fills a CampaignManagerFragment's dependencies.
 * CampaignHiltFragment casts its generated component to this type.
 */
package app.injection;

import de.belvevel.lib.presentation.campaign.CampaignManagerFragment;

public interface CampaignComponent {


    void injectCampaign(CampaignManagerFragment campaignManagerFragment);
}
