/*
 * Retrofit declaration that posts feedback with every field sent as a URL query parameter and no
 * request body, returning the raw response body.
 */
package app.api3;

import okhttp3.ResponseBody;

import retrofit2.http.POST;
import retrofit2.http.Query;

import retrofit2.Call;

public interface FeedbackApi {
    /**
     * Retrofit leaves out any query parameter whose argument is null.
     */
    @POST("submitFeedback")
    Call<ResponseBody> submitFeedback(@Query("text") String feedback,
                                                @Query("version") String appVersion,
                                                @Query("device_name") String deviceName,
                                                @Query("package_name") String playStoreName,
                                                @Query("selected_shop") String shopId,
                                                @Query("device_locale") String deviceLocale);
}
