package de.belvevel.lib.presentation.contentful.renrora

import app.model.titled.TitledItem
import app.model.titled.RenroRaDataSource
import com.contentful.java.cda.CDAClient
import de.belvevel.lib.presentation.contentful.renrora.resolver.RenroRaContentfulQueryResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Interactive marketing campaign data source implementation. Returns interactive marketing campaign information, which is structured already in contentful as a content item.
 *
 */
class RenroRaContentfulDataSource constructor(
  private val cdaClient: CDAClient,
  private val queryResolver: RenroRaContentfulQueryResolver
  ) : RenroRaDataSource {

  /**
   * Retrieve interactive marketing campaign data.
   *
   * @param campaign : The campaign content id
   * @param shopId : The shop id passed to the query resolver
   * @return [Flow] which emits the campaign item resolved by the query resolver
   */
  override fun getRenroRaData(
    campaign: String,
    shopId: String
  ): Flow<TitledItem?> {
    // The flow is cold: resolve runs again on each collection, in the collector's context, and any
    // exception it throws reaches the collector. Exactly one item is emitted.
    return flow {
      emit(queryResolver.resolve(cdaClient, campaign, shopId))
    }
  }
}
