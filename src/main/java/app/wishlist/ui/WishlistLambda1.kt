package app.wishlist.ui

import de.belvevel.R
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.format.dimenResource

internal object WishlistLambda1 {
    @Composable
    fun Content(scope : AnimatedVisibilityScope)
    {
        // Padding applies on all four sides after fillMaxWidth, so the footer is inset within the
        // full width.
        WishlistFooter(modifier = Modifier
            .fillMaxWidth()
            .padding(dimenResource(id = R.dimen.padding_big_16)))
    }
}
