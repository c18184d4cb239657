package app.feature

import result.FeatureIntroductionResult

/**
 * The feature introductions of this app version for a language and shop.
 */
interface FeatureIntroductionDataSource {
    fun getFeatureIntroductions(language: String, shopId: String): FeatureIntroductionResult
}
