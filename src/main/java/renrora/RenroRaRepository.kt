package renrora

import app.model.titled.RenroRaDataSource
import ff.a0_2
import if_.j_2

/**
 * The two sources share one type and differ only by the injected instance, so both observe methods
 * pass their arguments through identically.
 */
class RenroRaRepository(
    private val overlayMediaDataSource: RenroRaDataSource,
    private val gamificationDataSource: RenroRaDataSource,
) : RenroRaSource {
    override fun observeOverlayCampaign(campaign: String, shopId: String) =
        j_2.C(overlayMediaDataSource.getRenroRaData(campaign, shopId), a0_2.b())

    override fun observeGamificationCampaign(campaign: String, shopId: String) =
        j_2.C(gamificationDataSource.getRenroRaData(campaign, shopId), a0_2.b())
}
