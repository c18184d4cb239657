package renrora

import app.model.titled.TitledItem
import kotlinx.coroutines.flow.Flow

/**
 * The interactive marketing campaigns shown over the home screen: the overlay media campaign and
 * the gamification campaign of a campaign content type in a shop.
 */
interface RenroRaSource {
    fun getOverlayMediaCampaign(campaign: String, shopId: String): Flow<TitledItem?>

    fun getGamificationCampaign(campaign: String, shopId: String): Flow<TitledItem?>
}
