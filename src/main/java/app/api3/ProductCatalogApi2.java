/*
 * Retrofit declaration that fetches the products of one site and locale for a list of ids, sending
 * the API key as an x-api-key header rather than as a query parameter.
 */
package app.api3;

import de.belvevel.lib.api.model.pdp.detailv2.ProductCatalogResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Call;

public interface ProductCatalogApi2 {

    /**
     * siteId and local fill the path; a null artIds drops the psIds parameter.
     */
    @GET("v2/sites/{siteId}/{local}/products")
    Call<ProductCatalogResponse> getProducts(@Path("siteId") int siteId,
                                                                @Path("local") String local,
                                                                @Query("includeGoogleShoppingDiscount") boolean includeGoogleShoppingDiscount,
                                                                @Query("psIds") String artIds,
                                                                @Header("x-api-key") String apiKey);


}
