/*
 * Holds one shared composable lambda that runs in an AnimatedVisibilityScope and hands that scope
 * to WishlistLambda1.Content.
 */
package app.wishlist.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object WishlistComposableSingletons {
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        WishlistLambda1.Content(this)
    }
}
