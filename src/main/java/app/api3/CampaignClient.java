/*
 * Builds a Retrofit service for the campaign endpoint over a caller-supplied OkHttp client with
 * default Jackson conversion, and hands back calls that are not yet executed, so callers must
 * execute or enqueue them.
 */
package app.api3;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import retrofit2.Call;

public class CampaignClient {
    private final CampaignApi campaignApi;

    public CampaignClient(String baseAPIUrl, OkHttpClient okHttpClient) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseAPIUrl)
                .client(okHttpClient)
                .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create())
                .build();
        campaignApi = retrofit.create(CampaignApi.class);
    }

    public Call fetchCampaigns() {
        return campaignApi.getCampaigns();
    }
}
