package savedproducts

import app.recommendation3.RecommendationModel
import cart.state.CartAction
import cart.state.InfoMessage

/**
 * Which badges the saved-products cards show: defaultBadges always, additionalBadges only on the
 * cards that ask for them.
 */
data class BadgeConfig(
    val defaultBadges: List<String> = emptyList(),
    val additionalBadges: List<String> = emptyList(),
)

/**
 * What the saved-products screen shows besides the paged list; every user action goes back
 * through onAction.
 */
data class SavedProductsState(
    val isLoggedIn: Boolean,
    val isLoading: Boolean = false,
    val infoMessage: InfoMessage? = null,
    val recommendations: List<RecommendationModel> = emptyList(),
    val disclaimer: String? = null,
    val badgeConfig: BadgeConfig = BadgeConfig(),
    val onAction: (CartAction) -> Unit,
)
