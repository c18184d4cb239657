/*
 * Retrofit endpoint that fetches the campaign list from the base URL itself.
 */
package app.api3;

import de.belvevel.lib.api.model.campaign.CampaignResponse;

import retrofit2.http.GET;

import retrofit2.Call;

public interface CampaignApi {

    @GET(".")
    Call<CampaignResponse> getCampaigns();
}
