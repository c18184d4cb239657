/*
 * Declares two suspend calls for personalised content of a pet type. Each wraps its response in a
 * Result, so callers check success or failure on the returned value.
 */
package app.perf.remote

import de.belvevel.lib.api.model.personalisation.PersonalisedCategoriesResponse
import de.belvevel.lib.api.model.personalisation.PersonalisedSpecialOffersResponse

/**
 * The personalised categories (sendRequest) and special-offer footers (sendBatch) of a pet type.
 */
interface RemoteRequestSender {

    /**
     * Only this call takes sid and the all flag.
     */
    suspend fun sendRequest(
        sid: String,
        siteId: Int,
        locale: String,
        petType: String,
        all: Boolean
    ): Result<PersonalisedCategoriesResponse>

    /**
     * This call takes a categoryId and no sid.
     */
    suspend fun sendBatch(
        siteId: Int,
        locale: String,
        petType: String,
        categoryId: String
    ): Result<PersonalisedSpecialOffersResponse>
}
