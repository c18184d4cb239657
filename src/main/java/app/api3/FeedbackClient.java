/*
 * Wraps a Retrofit feedback service built on the given OkHttp client and base URL, passing the six
 * strings through unchanged and in the same order; the returned call has not yet been executed.
 */
package app.api3;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import retrofit2.Call;

public class FeedbackClient {
    private final FeedbackApi faApi;

    public FeedbackClient(String baseAPIUrl, OkHttpClient okHttpClient) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseAPIUrl)
            .client(okHttpClient)
            .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create())
            .build();
        faApi = retrofit.create(FeedbackApi.class);
    }

    public Call submitFeedback(String feedback, String appVersion, String deviceName, String playStoreName, String shopId, String deviceLocale) {
        return faApi.submitFeedback(feedback, appVersion, deviceName, playStoreName, shopId, deviceLocale);
    }
}
