package shopselection

/**
 * What the shop selection screen is started with: whether it was opened from the settings menu,
 * and whether it opens the home screen once a shop is chosen.
 */
data class ShopSelectionInput(
    val startedFromMenu: Boolean,
    val launchHomeScreen: Boolean,
)
