/*
 * Implements RemoteRequestSender over the two personalisation APIs: sendRequest fetches categories
 * and sendBatch fetches special offers, passing their arguments through unchanged. Each call runs
 * inside SafeCall.execute, and its result is what the method returns.
 */
package app.perf.remote

import apiresult.SafeCall

class RemoteRequestSenderImpl(
    private val personalisationService: PersonalisationApi,
    private val personalisationCategoryService: PersonalisationCategoryApi
) : RemoteRequestSender {
    override suspend fun sendRequest(
        sid: String,
        siteId: Int,
        locale: String,
        petType: String,
        all: Boolean
    ) = SafeCall.execute {
        // sid is non-null here, so the shop_user_id header is always attached.
        personalisationCategoryService.fetchCategories(
            sid = sid,
            siteId = siteId,
            locale = locale,
            petType = petType,
            all = all
        )
    }

    override suspend fun sendBatch(
        siteId: Int,
        locale: String,
        petType: String,
        categoryId: String
    ) = SafeCall.execute {
        personalisationService.fetchSpecialOffers(
            siteId = siteId,
            locale = locale,
            petType = petType,
            categoryId = categoryId
        )
    }
}
