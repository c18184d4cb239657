/*
 * Draws a fixed-height top bar: a full-width, shadowed Row holding a Material3 TopAppBar with a
 * back arrow, the caller's actions, a white container and the themed title color. The title's font
 * size is taken through nonScaledSp, so it stays 18sp on screen whatever the user's font scale.
 * centerTitle picks either one line with an ellipsis or up to two lines with visible overflow.
 */
package app.cart.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.semantics.heading
import androidx.appcompat.R
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Typography
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import unnamed.appColors

/**
 * Top app bar built on the Material top app bar.
 *
 * @param title title on the top app bar
 * @param centerTitle whether the title is kept to a single line
 * @param onNavigationIconClicked called when the navigation icon is clicked
 * @param actions composable for actions like buttons
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppToolbar(
  title: String,
  centerTitle: Boolean = false,
  onNavigationIconClicked: () -> Unit,
  actions: @Composable RowScope.() -> Unit = {},
) {
  // Reads the appcompat default action bar height, so the Row matches the platform's standard bar
  // height.
  val appBarHeight: Dp = dimensionResource(id = R.dimen.abc_action_bar_default_height_material)

  // The shadow is drawn on the Row, so its outline follows the fixed Row height rather than the
  // TopAppBar's own size.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .height(height = appBarHeight)
      .shadow(4.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // With verticalAlignment Top, the bar is pinned to the top edge of the fixed-height Row.
    TopAppBar(
      modifier = Modifier.fillMaxWidth(),
      title = {
        Text(
          text = title, Modifier.padding(start = 16.dp).semantics { heading() },
          fontSize = 18.sp.nonScaledSp,
          maxLines = if (centerTitle) 1 else 2,
          overflow = if (centerTitle) TextOverflow.Ellipsis else TextOverflow.Visible,
          style = Typography.titleSmall,
        )
      },
      navigationIcon = {
        IconButton(
          onClick = onNavigationIconClicked,
        ) {
          // The auto-mirrored arrow flips direction in right-to-left layouts.
          Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
      },
      actions = actions,
      colors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.White,
        titleContentColor = MaterialTheme.appColors.toolbarTitleColor,
      ),
    )
  }
}

/**
 * Font size that ignores the user's font scale setting.
 */
val TextUnit.nonScaledSp: TextUnit
  /**
   * Divides by the current font scale so the system's scaling cancels out. For example, at
   * fontScale 1.5, 18.sp becomes 12.sp, which renders at an effective 18. The getter reads
   * LocalDensity, so it works only inside composition.
   */
  @Composable
  get() = (value / LocalDensity.current.fontScale).sp
