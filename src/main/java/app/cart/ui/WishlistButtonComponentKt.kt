package app.cart.ui

import app.resources.DrawableIds
import app.resources.R.string as StringRes
import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color

/**
 * Rendering wishlist button component
 *
 * @param isWishlisted - true if the product has been added to the wish list
 * @param modifier - [Modifier] for wish list button
 * @param onClick -  Callback that will get triggered on tapping on wish list button.
 */
@Composable
fun WishlistButtonComponent(
  isWishlisted: Boolean,
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
) {
  // The zIndex of 1f draws the icon above siblings in the same layout. The caller's modifier is
  // applied before the test tag and click handler.
  Icon(
    painter = painterResource(
      id = if (isWishlisted) {
        DrawableIds.ic_heart_filled
      } else {
        DrawableIds.ic_heart
      },
    ),
    contentDescription = stringResource(
      if (isWishlisted) {
        StringRes.accessibility_npdp_remove_from_saved_products
      } else {
        StringRes.accessibility_npdp_add_to_saved_products
      },
    ),
    tint = Color.Unspecified,
    modifier = modifier
      .testTag("wishlist_button")
      .zIndex(1f)
      .clickable { onClick() },
  )
}
