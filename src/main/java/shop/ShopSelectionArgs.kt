package shop

import shopselection.ShopSelectionInput

/**
 * The shop selection input the settings menu starts the screen with: opened from the menu, and
 * the home screen opens once a shop is chosen.
 */
fun ShopSelectionArgs(): ShopSelectionInput =
    ShopSelectionInput(startedFromMenu = true, launchHomeScreen = true)
