package settings

/**
 * Switches for whole parts of the app. Read by the home view when it is inflated; both parts are
 * on unless the app turns them off.
 */
object FeatureToggles {
    @JvmStatic
    var isLoyaltyEnabled: Boolean = true

    @JvmStatic
    var isShoppingEnabled: Boolean = true
}
