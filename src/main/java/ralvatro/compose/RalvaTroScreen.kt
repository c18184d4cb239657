/*
 * Renders a push-notification settings screen as a column of rows, each showing a title, a
 * description and a chevron. RalvaTroScreen starts the view model's lifecycle observation,
 * collects its order-status and promotions states, builds three setting models once, and maps each
 * model's type to an enabled flag. PNSettingItemList looks up each model's flag and hands it to
 * PNSettingItem. PNSettingItem dims rows whose flag is false and makes a row clickable only when
 * its model carries a click callback, which here is only the all-notifications entry.
 */
package ralvatro.compose

import de.belvevel.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.res.dimensionResource
import app.format.observeLifeCycle
import app.settings.push.NotificationType
import app.settings.push.PNSettingUIModel as PushSettingUiModel
import app.settings.push.PushSettingsViewModel
import app.theme.Typography
import unnamed.themeColors as current

@Composable
fun PNSettingItem(
    uiModel: PushSettingUiModel,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) {
    // The click handler is enabled only when the model has a callback; otherwise a remembered
    // no-op fills the required onClick slot. isEnabled never disables clicking, it only changes
    // the row's opacity below.
    val onItemClicked = uiModel.onSettingClicked
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = onItemClicked != null, onClick = onItemClicked ?: remember { {} })
            .padding(dimensionResource(id = R.dimen.spacing_0_5x))
            .alpha(if (isEnabled) 1f else 0.5f),
    ) {
        // The text column and the chevron sit side by side, top-aligned, so a long description
        // grows downward without moving the icon.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the text all width left after the fixed-size chevron, keeping the
            // icon pinned to the end of the row.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(uiModel.titleStringRes),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.current().textPrimary,
                    style = Typography.titleSmall,
                )
                Text(
                    text = stringResource(uiModel.descriptionStringRes),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(id = R.dimen.spacing_1_25x)),
                    color = MaterialTheme.current().textSecondary,
                    style = Typography.medium,
                )
            }
            // Chevron is hidden for items without a click action
            Icon(
                painter = painterResource(id = R.drawable.baseline_chevron_right_24),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.icon_padding_start))
                    .size(dimensionResource(id = R.dimen.icon_size_l))
                    .alpha(if (uiModel.onSettingClicked == null) 0f else 1f),
            )
        }
    }
}

@Composable
fun PNSettingItemList(
    settingsUiItems: List<PushSettingUiModel>,
    settingsEnabledStates: Map<NotificationType, Boolean>,
) {
    Column(
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.spacing_1_5x)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A type missing from the map yields null, which becomes false, so that row is drawn at
        // half opacity.
        settingsUiItems.forEach { uiModel ->
            val isEnabled = settingsEnabledStates[uiModel.type]

            PNSettingItem(
                uiModel = uiModel,
                isEnabled = isEnabled ?: false,
            )
        }
    }
}

@Composable
internal fun RalvaTroScreen(
    modifier: Modifier = Modifier,
    viewModel: PushSettingsViewModel = viewModel(),
    onSettingClicked: () -> Unit,
) {
    // Passes the hosting lifecycle owner's lifecycle to the view model's observeLifeCycle
    // extension; this call runs again on every recomposition of this screen.
    viewModel.observeLifeCycle(
        lifecycle = LocalLifecycleOwner.current.lifecycle,
    )

    // Reading the collected values here means any new emission from either state recomposes the
    // screen and recomputes the enabled map below.
    val orderStatus = viewModel.orderStatusState.collectAsState().value
    val promotions = viewModel.promotionsState.collectAsState().value
    // remember has no keys, so the list and the onSettingClicked lambda it captures are fixed at
    // first composition; a different callback passed on a later recomposition is not picked up.
    val settingsUiItems = remember {
        listOf(
            PushSettingUiModel(
                type = NotificationType.ALL_NOTIFICATIONS,
                titleStringRes = R.string.push_notification_setting_disable_all_title,
                descriptionStringRes = R.string.push_notification_setting_disable_all_description,
                onSettingClicked = onSettingClicked,
            ),
            PushSettingUiModel(
                type = NotificationType.ORDER_STATUS,
                titleStringRes = R.string.push_notification_setting_order_and_status_title,
                descriptionStringRes = R.string.push_notification_setting_order_and_status_description,
            ),
            PushSettingUiModel(
                type = NotificationType.PROMOTIONS,
                titleStringRes = R.string.push_notification_setting_promotions_title,
                descriptionStringRes = R.string.push_notification_setting_promotions_description,
            ),
        )
    }
    // Recomputed on every recomposition from the latest states. For example, if
    // orderStatus.isEnabled() returns false, ORDER_STATUS maps to false and that row renders at
    // 0.5 alpha, while ALL_NOTIFICATIONS is always true and stays fully opaque.
    val settingsEnabledStates = settingsUiItems.associate { uiModel ->
        uiModel.type to when (uiModel.type) {
            NotificationType.ALL_NOTIFICATIONS -> true
            NotificationType.ORDER_STATUS -> orderStatus.isEnabled()
            NotificationType.PROMOTIONS -> promotions.isEnabled()
        }
    }

    // The caller's modifier is applied to this full-size surface-colored container, not to the
    // list inside it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.current().surface),
    ) {
        PNSettingItemList(
            settingsUiItems = settingsUiItems,
            settingsEnabledStates = settingsEnabledStates,
        )
    }
}
