/*
 * Holds toolbar slot content as composable lambdas created once in an object, so every use passes
 * the same lambda instance. toolbarActions reuses overflowIcon as the content of its icon button.
 */
package app.cart.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.DrawableIds
import app.resources.R.string as StringRes
import unnamed.appColors

/**
 * Composable lambdas used by the app toolbar, held as singletons.
 */
internal object AppToolbarSingletons {

    /**
     * No-op row content for toolbar slots that should stay empty.
     */
    val emptyContent: @Composable (RowScope.() -> Unit) = {}

    /**
     * Back-arrow icon tinted with the theme's primary icon color, with a spoken back label from
     * string resources.
     */
    val navIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.arrow_nav_left),
            contentDescription = stringResource(StringRes.voice_over_back),
            tint = MaterialTheme.appColors.iconPrimary
        )
    }

    val overflowIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.ic_overflow_menu),
            contentDescription = null
        )
    }

    val toolbarActions: @Composable (RowScope.() -> Unit) = {
        IconButton(onClick = {}, content = overflowIcon)
    }
}
