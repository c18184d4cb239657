/*
 * Shows a searchable list of shop countries, with the current shop on top and the other countries
 * below, and drives a confirm-then-switch flow through ShopSelectViewModel. Tapping a country that
 * isn't selected sets pendingCountry, calls selectCountry and opens a confirmation dialog.
 * Confirming passes that country and the webview to onCountryClicked, while declining calls
 * refreshSelectedCountry. While status is Loading a spinner covers the list. A Failure status
 * opens a cancellation dialog that either calls onCountryClicked again with pendingCountry or
 * refreshes the selection and resets the status.
 */
package shop.selection.ui

import de.belvevel.R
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.belvevel.web.ZappWebview
import app.cart.ui.ComposeAlertDialog
import app.cart.ui.ProgressIndicatorHelper
import app.cart.ui.TextLargeHeavy
import app.cart.ui.TextMediumHeavy
import app.cart.ui.TextSmall
import app.config2.ShopSelectViewModel
import app.config2.ShopState
import app.locale.CountryValues
import unnamed.colors

/**
 * The webview is not drawn here; it is only handed to viewModel.onCountryClicked from either
 * dialog.
 */
@Composable
fun ShopSelectionScreen(
    modifier: Modifier,
    viewModel: ShopSelectViewModel,
    webview: ZappWebview
) {
    // The query text lives only in this composition; the filtered countries come back through
    // viewModel.countriesFlow.
    var searchText by remember { mutableStateOf("") }

    val currentCountry by viewModel.currentCountry.collectAsState()
    val countries by viewModel.countriesFlow.collectAsState()
    val selectedCountry by viewModel.selectedCountry.collectAsState()
    // Starting at null means neither the spinner nor the failure branch applies until the status
    // flow emits.
    val status by viewModel.status.collectAsState(initial = null)

    var showConfirmDialog by remember { mutableStateOf(false) }
    // Both dialogs share pendingCountry: the list tap sets it, and the cancellation dialog reuses
    // it to retry the same country after a failure.
    var pendingCountry by remember { mutableStateOf<CountryValues?>(null) }
    var showCancelDialog by remember { mutableStateOf(false) }


    // The let guard keeps the dialog hidden if the flag is on but no country was recorded;
    // onSelect sets both together, so normally both are present.
    if (showConfirmDialog) {
        pendingCountry?.let { country ->
            ComposeAlertDialog(
                title = stringResource(R.string.shop_change_confirmation_dialog_title),
                message = stringResource(R.string.shop_change_confirmation_dialog_message),
                onPositiveClick = {
                    showConfirmDialog = false
                    viewModel.onCountryClicked(country, webview)
                },
                onNegativeClick = {
                    showConfirmDialog = false
                    viewModel.refreshSelectedCountry()
                }
            )
        }
    }

    // Here pendingCountry is read only on OK; if it is null, OK just closes the dialog.
    if (showCancelDialog) {
        ComposeAlertDialog(
            title = stringResource(R.string.shop_change_cancellation_dialog_title),
            message = stringResource(R.string.shop_change_cancellation_dialog_message),
            positiveButtonText = stringResource(R.string.alert_dialog_confirm_button_text_OK),
            negativeButtonText = stringResource(R.string.alert_dialog_confirm_button_text_cancel),
            onPositiveClick = {
                showCancelDialog = false
                pendingCountry?.let { viewModel.onCountryClicked(it, webview = webview) }
            },
            onNegativeClick = {
                showCancelDialog = false
                viewModel.refreshSelectedCountry()
                viewModel.resetStatus()
            }
        )
    }

    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .padding(top = 24.dp, start = 16.dp, end = 16.dp, bottom = 8.dp)
                .align(Alignment.TopEnd)
        ) {
            // Each keystroke updates the local text and also starts a search in the view model, so
            // the field and the list stay in step.
            ShopSearchField(
                searchText,
                stringResource(R.string.shop_search_label),
                { newText -> searchText = newText; viewModel.searchCountries(newText) }
            )

            Spacer(modifier = Modifier.height(12.dp))
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // One header item holds the current shop and both section labels, so they scroll
                // with the list instead of staying fixed.
                item {
                    Spacer(modifier = Modifier.height(12.dp))
                    TextMediumHeavy(stringResource(R.string.shop_current_label))
                    Spacer(modifier = Modifier.height(8.dp))
                    // The no-op onSelect makes the current shop row inert even when it is not the
                    // selected country.
                    ShopItem(
                        country = currentCountry,
                        selectedCountry = selectedCountry,
                        countryName = viewModel.getCountryName(currentCountry),
                        onSelect = {}
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(), thickness = 1.dp,
                        color = MaterialTheme.colors().divider
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    TextMediumHeavy(stringResource(R.string.shop_elsewhere_label))
                    Spacer(modifier = Modifier.height(8.dp))
                }

                items(countries) { country ->
                    val countryName = viewModel.getCountryName(country)
                    // Order matters: the dialog flag and pendingCountry are set before
                    // selectCountry, so the highlight can move to the tapped row while the dialog
                    // asks for confirmation.
                    ShopItem(
                        country = country,
                        selectedCountry = selectedCountry,
                        countryName = countryName,
                        onSelect = { newCountry ->
                            showConfirmDialog = true
                            pendingCountry = newCountry
                            viewModel.selectCountry(newCountry)
                        }
                    )
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(), thickness = 1.dp,
                        color = MaterialTheme.colors().divider
                    )
                }
            }
        }

        when {
            // Declared after the Column inside the Box, so the indicator draws on top of the list,
            // centred.
            status == ShopState.Loading -> {
                ProgressIndicatorHelper.progressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            // Writing state during composition triggers another recomposition that shows the
            // cancellation dialog; the flag is set again on any composition where the status is
            // still Failure.
            status == ShopState.Failure -> {
                showCancelDialog = true
            }
        }
    }
}

/**
 * Selection is matched by comparing country.country with the selectedCountry string, not by object
 * identity.
 */
@Composable
private fun ShopItem(
    country: CountryValues,
    selectedCountry: String,
    countryName: String,
    onSelect: (CountryValues) -> Unit
) {
    // The whole row is the tap target; 16dp of vertical padding sits outside the clickable area.
    Row(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth()
            .clickable(
                onClick = {
                    if (country.country != selectedCountry) {
                        onSelect(country)
                    }
                }
            )
    ) {
        // An unspecified tint keeps the flag drawable's own colours instead of tinting it with the
        // content colour.
        Icon(
            painter = painterResource(id = country.flagResource),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .height(40.dp)
                .width(40.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The weight lets this column take the remaining width, which pushes the check icon to the
        // end of the row.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .testTag("searched_shop")
                .weight(1f)
        ) {
            // The large label shows country.country itself, coloured primary only for the selected
            // row.
            TextLargeHeavy(
                text = country.country,
                color = if (country.country == selectedCountry)
                    MaterialTheme.colors().primary
                else MaterialTheme.colors().onSurface
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The country name from the view model appears under the code in the secondary colour.
            TextSmall(
                countryName,
                color = MaterialTheme.colors().secondary
            )
        }
        // Only the selected row gets the check mark, so at most one row per distinct country value
        // shows it.
        if (country.country == selectedCountry ) {
            Icon(
                painter = painterResource(id = R.drawable.zds_ic_check),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 8.dp),
                tint = MaterialTheme.colors().primary
            )
        }
    }
}
