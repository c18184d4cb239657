package app.model.titled

import kotlinx.coroutines.flow.Flow

/**
 * A source of interactive marketing campaigns: the campaign item for a campaign content id and
 * shop id.
 */
interface RenroRaDataSource {
    fun getRenroRaData(campaign: String, shopId: String): Flow<TitledItem?>
}
