/*
 * Offers two campaign lookups. Each passes campaign and shopId to its own data source and runs
 * that flow's upstream work on the IO dispatcher, while collectors stay in their own context.
 */
package renrora

import app.model.titled.RenroRaDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class RenroRaRepository(
    private val overlayMediaDataSource: RenroRaDataSource,
    private val gamificationDataSource: RenroRaDataSource,
) : RenroRaSource {
    override fun getOverlayMediaCampaign(campaign: String, shopId: String) =
        overlayMediaDataSource.getRenroRaData(campaign, shopId).flowOn(Dispatchers.IO)

    override fun getGamificationCampaign(campaign: String, shopId: String) =
        gamificationDataSource.getRenroRaData(campaign, shopId).flowOn(Dispatchers.IO)
}
