/*
 * Supplies the body of WishlistComposableSingletons.lambda1, which calls it with the surrounding
 * AnimatedVisibilityScope. It draws WishlistFooter stretched to full width, with padding_big_16
 * padding on all sides.
 */
package app.wishlist.ui

import de.belvevel.R
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

internal object WishlistLambda1 {
    @Composable
    fun Content(scope : AnimatedVisibilityScope)
    {
        WishlistFooter(modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.padding_big_16)))
    }
}
