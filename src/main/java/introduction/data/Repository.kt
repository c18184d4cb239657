package introduction.data

import app.feature.FeatureIntroduction
import kotlinx.coroutines.flow.Flow

/**
 * The feature introductions of this app version for a language and shop.
 */
interface Repository {
    fun observeIntroductions(language: String, shopId: String): Flow<List<FeatureIntroduction>>
}
