/*
 * Shows a screen for choosing the app icon, driven by the uiState flow of AppIconViewModel, which
 * is collected into an AppIconScreenState. The state supplies what the screen shows: headerIcon
 * feeds the large preview card, the first nine entries of gridList fill a three-by-three grid with
 * their selected flags, and isSaveEnabled turns the bottom button on or off. Tapping a cell calls
 * selectIcon. Saving calls applySelectedIcon, either directly or, from API 29, only after a
 * confirmation dialog whose visibility lives in local remembered state. The preview, texts and
 * grid scroll together, while the save bar stays below them.
 */
package app.icon

import de.belvevel.R
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.res.dimensionResource
import app.cart.ui.ButtonPrimary
import app.cart.ui.ComposeAlertDialog
import app.cart.ui.TextLargeHeavy as textLargeHeavy
import app.cart.ui.TextMedium as textMedium
import unnamed.appColors

/**
 * Both sizes are used for height and width alike, so the header image is a 120dp square and each
 * grid cell is a 100dp square before its inner padding.
 */
private val headerIconSize = 120.dp
private val listIconSize = 100.dp
/**
 * Used for both the card shape and the image clip, so the preview's corners line up with the
 * card's.
 */
private val headerCornerRadius = 16.dp
/**
 * Shared by the unselected cell border and the icon clip; a selected cell's border takes its
 * radius from a dimension resource instead.
 */
private val gridCornerRadius = 12.dp

@Composable
fun AppIconScreen(
    modifier: Modifier = Modifier,
    viewModel: AppIconViewModel = viewModel(),
) {
    // Each new value from the flow recomposes the screen, and everything below reads from this
    // single snapshot.
    val state by viewModel.uiState.collectAsState()
    // This is a plain remember, not rememberSaveable, so an open dialog does not survive a
    // configuration change.
    val showChangeIconConfirm = remember { mutableStateOf(false) }
    // Both callbacks clear the flag, so the dialog closes on either choice. The positive one clears it
    // before applying, so the dialog is already gone when the new state arrives.
    if (showChangeIconConfirm.value) {
        ComposeAlertDialog(
            stringResource(R.string.app_icon_alert_title_no_restart),
            stringResource(R.string.app_icon_alert_content_no_restart),
            stringResource(R.string.app_icon_alert_set),
            stringResource(R.string.dialog_cancel),
            onPositionButtonClick = {
                showChangeIconConfirm.value = false
                viewModel.applySelectedIcon()
            },
            onNegativeButtonClick = { showChangeIconConfirm.value = false }
        )
    }
    Column(modifier = modifier.fillMaxSize().background(MaterialTheme.appColors.background)) {
        // weight(1f) gives this column the height left once the save bar is measured, so only this
        // part scrolls and the button stays pinned at the bottom.
        Column(modifier = Modifier.fillMaxSize().weight(1f).verticalScroll(rememberScrollState())) {
            HeaderView(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = dimensionResource(id = R.dimen.app_icon_screen_header_horizontal_padding),
                        top = dimensionResource(id = R.dimen.app_icon_screen_header_top_padding),
                        end = dimensionResource(id = R.dimen.app_icon_screen_header_horizontal_padding),
                        bottom = dimensionResource(id = R.dimen.app_icon_screen_header_bottom_padding)
                    ),
                state = state
            )
            textLargeHeavy(
                text = stringResource(R.string.app_icon),
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            textMedium(
                text = stringResource(R.string.app_icon_description),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = dimensionResource(id = R.dimen.padding_content_horizontal),
                        top = dimensionResource(id = R.dimen.app_icon_screen_description_top_padding),
                        end = dimensionResource(id = R.dimen.padding_content_horizontal)
                    ),
                color = Color.Black,
                lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.app_icon_screen_description_bottom_spacer)))
            AppIconGrid(
                state = state,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = dimensionResource(id = R.dimen.padding_content_horizontal)),
                onSelect = { appIcon -> viewModel.selectIcon(appIcon) }
            )
        }
        // This sits outside the scrolling column, so it stays visible however long the content
        // above is.
        SaveButtonView(
            state = state,
            onSave = {
                // From API 29 on the user confirms the change first
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Only opens the dialog. The icon is applied later, in the dialog's positive
                    // callback.
                    showChangeIconConfirm.value = true
                } else {
                    // Below API 29 the choice is applied at once, with no dialog.
                    viewModel.applySelectedIcon()
                }
            }
        )
    }
}

@Composable
private fun HeaderView(modifier: Modifier, state: AppIconScreenState) {
    // The card's container colour fills any area the clipped image does not cover.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(headerCornerRadius),
        colors = CardDefaults.cardColors(containerColor = Color.Blue)
    ) {
        HeaderIcon(state.headerIcon)
    }
}

@Composable
private fun HeaderIcon(iconRes: Int) {
    // contentDescription is null, so accessibility services treat the preview as decorative.
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.height(headerIconSize).width(headerIconSize).clip(RoundedCornerShape(headerCornerRadius))
    )
}

@Composable
private fun AppIconGrid(
    state: AppIconScreenState,
    modifier: Modifier,
    onSelect: (AppIcon) -> Unit
) {
    // Three rows of three icons, each row taking the given modifier
    var index = 0
    // index keeps counting across rows, so rows read gridList 0..2, 3..5 and 6..8. Given fewer
    // than nine entries, the lookup throws; entries past the ninth are never shown.
    repeat(3) {
        Row(modifier = modifier) {
            for (i in 0 until 3) {
                // For example, the third cell of the second row reads gridList[5].
                val setting = state.gridList[index]
                // A selected cell gets a highlight border whose width and radius come from
                // resources. Every other cell gets an outline border as thin as a divider, using
                // gridCornerRadius.
                val boxBorderModifier = if (setting.isSelected) {
                    Modifier.border(
                        dimensionResource(id = R.dimen.app_icon_border_width),
                        MaterialTheme.appColors.highlight,
                        RoundedCornerShape(dimensionResource(id = R.dimen.app_icon_border_radius))
                    )
                } else {
                    Modifier.border(
                        dimensionResource(id = R.dimen.divider_thickness),
                        MaterialTheme.appColors.outline,
                        RoundedCornerShape(gridCornerRadius)
                    )
                }
                Box(modifier = boxBorderModifier) {
                    // Each lambda captures its own cell's AppIcon, so a tap reports exactly that
                    // entry to onSelect.
                    ListIcon(setting, onClick = { onSelect(setting) })
                }
                // Gaps are added only after cells 0 and 1, giving two gaps per row and none after
                // the last cell.
                if (i < 2) {
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacer_vertical)))
                }
                // After the ninth cell index is 9, which is why exactly three repeats of three
                // fit.
                index++
            }
        }
    }
}

@Composable
private fun ListIcon(setting: AppIcon, onClick: () -> Unit) {
    // Selected and normal cells use different padding resources, so the image resizes inside the
    // same 100dp square when selection changes.
    val padding = dimensionResource(id = if (setting.isSelected) R.dimen.app_icon_item_selected_padding else R.dimen.app_icon_item_normal_padding)
    // Modifier order matters here. Padding comes before clip and clickable, so both the rounding
    // and the touch area apply to the padded image, not the full 100dp cell.
    Image(
        painter = painterResource(setting.icon),
        contentDescription = null,
        modifier = Modifier
            .height(listIconSize)
            .width(listIconSize)
            .padding(padding)
            .clip(RoundedCornerShape(gridCornerRadius))
            .clickable { onClick() }
    )
}

@Composable
private fun SaveButtonView(state: AppIconScreenState, onSave: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = dimensionResource(id = R.dimen.divider_thickness),
            color = MaterialTheme.appColors.outline
        )
        // enabled follows isSaveEnabled, so onSave cannot fire while the state disallows saving.
        ButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.padding_content_horizontal),
                    top = dimensionResource(id = R.dimen.padding_content_horizontal),
                    end = dimensionResource(id = R.dimen.padding_content_horizontal),
                    bottom = dimensionResource(id = R.dimen.app_icon_save_button_bottom_margin)
                ),
            text = stringResource(R.string.app_icon_set_button),
            enabled = state.isSaveEnabled,
            onClick = onSave
        )
    }
}
