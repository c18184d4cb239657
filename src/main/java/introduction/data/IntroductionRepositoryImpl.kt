/*
 * Exposes the data source's feature introduction flow for a language and shop, moving its upstream
 * work onto the IO dispatcher.
 */
package introduction.data

import app.feature.FeatureIntroductionDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class IntroductionRepositoryImpl(private val dataSource: FeatureIntroductionDataSource): Repository {
    override fun observeIntroductions(language: String, shopId: String) =  dataSource.getFeatureIntroductions(
        language,
        shopId).flowOn(Dispatchers.IO)
}
