/*
 * Builds a subscription service on Retrofit with the app's shared Jackson mapper, then wraps each
 * request in a PushNotificationRequestModel and sends it with a fixed JSON content type and a
 * fixed client id. The parcel call fills stage and platform with fixed strings, while the device
 * call sends the token alone.
 */
package app.api3;

import de.belvevel.lib.api.model.pns.PushNotificationRequestModel;

import retrofit2.Call;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import app.json.JsonMapper;

public class ParcelNotificationClient {
    private final PushSubscriptionApi pushSubscriptionApi;

    public ParcelNotificationClient(String baseAPIUrl, OkHttpClient okHttpClient) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseAPIUrl)
                .client(okHttpClient)
                .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(JsonMapper.objectMapper()))
                .build();
        pushSubscriptionApi = retrofit.create(PushSubscriptionApi.class);
    }

    public Call sendParcelNotification(int shopId, String token, String id) {
        // Stage and platform are constants, so only the token and the id come from the caller.
        String stage = "parcel-notification";
        String platform = "android";
        PushNotificationRequestModel pushNotificationRequestModel = new PushNotificationRequestModel(token, id, stage, platform);
        String clientId = "YOUR_API_KEY";
        String contentType = "application/json";

        return pushSubscriptionApi.subscribe(shopId, contentType, clientId, pushNotificationRequestModel);
    }

    public Call registerDevice(int shopId, String token) {
        // Id, stage and platform stay null here, and the request goes through the unsubscribe
        // call.
        PushNotificationRequestModel pushNotificationRequestModel = new PushNotificationRequestModel(token, null, null, null);

        String clientId = "YOUR_API_KEY";
        String contentType = "application/json";

        return pushSubscriptionApi.unsubscribe(shopId, contentType, clientId, pushNotificationRequestModel);
    }
}
