package result

import app.feature.FeatureIntroduction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The loaded feature introductions, as the flow the repository hands on.
 */
typealias FeatureIntroductionResult = Flow<List<FeatureIntroduction>>

fun List<FeatureIntroduction>.toFeatureIntroductionResult(): FeatureIntroductionResult = flowOf(this)
