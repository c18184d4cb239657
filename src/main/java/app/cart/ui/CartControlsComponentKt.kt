/*
 * Draws one cart control chosen by a SelectionAction: a plain cart button, an add/remove stepper,
 * a quantity drop-down, or a notification button for Submit. createCartState turns a count and an
 * optional list of quantity steps into one of the first three variants. cartControls wraps every
 * variant in its own AnimatedVisibility inside a single Box, so a change of state slides and fades
 * the old control out and the new one in. Taps go to the matching CartControlsActions callback.
 * The drop-down keeps its open or closed flag in remembered local state, which openDropDown and
 * closeDropDown set.
 */
package app.cart.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import app.resources.R.dimen as DimenRes
import app.theme.Typography.mediumHeavy as counterTextStyle
import unnamed.appColors

/**
 * Writing the remembered flag triggers recomposition, and the DropdownMenu reads that flag to
 * decide whether it shows.
 */
private fun openDropDown(expanded: MutableState<Boolean>) {
    expanded.value = true
}

private fun closeDropDown(expanded: MutableState<Boolean>) {
    expanded.value = false
}

@Composable
private fun outOfStockCartButton(
    onOutOfStockClick: () -> Unit,
) {
    // It carries the same "cart_button" test tag as the other variants, so a test finds the
    // control whichever variant is on screen.
    IconButton(
        onClick = { onOutOfStockClick() },
        modifier = Modifier
            .size(dimensionResource(DimenRes.default_cart_button_size))
            .testTag("cart_button"),
    ) {
        Icon(imageVector = Icons.Default.Notifications, contentDescription = null)
    }
}

@Composable
private fun addRemoveButton(
    counter: String,
    eventState: CartControlsActions,
    modifier: Modifier = Modifier,
) {
    // The semantics block makes the count the content description of the whole row, so
    // accessibility services read the quantity, since every icon inside passes a null description.
    Row(
        modifier = modifier
            .wrapContentSize()
            .background(
                MaterialTheme.appColors.surface,
                RoundedCornerShape(dimensionResource(DimenRes.add_remove_button_bg_size)),
            )
            .semantics { setSemanticsText(counter, this) },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The minus button only wraps its content and has no background, unlike the plus button
        // below it.
        IconButton(
            onClick = { eventState.onMinusClick() },
            modifier = Modifier
                .wrapContentSize()
                .testTag("remove_button"),
        ) {
            Icon(imageVector = Icons.Default.Remove, contentDescription = null)
        }

        Text(
            text = counter,
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = counterTextStyle,
        )

        // A Spacer with horizontal padding is as wide as padding_tiny on each side, so twice
        // padding_tiny, which separates the count from the plus button.
        Spacer(modifier = Modifier.padding(horizontal = dimensionResource(DimenRes.padding_tiny)))

        // It uses the same size resource as the row's corner radius and fills it as a circle in
        // buttonBackground; copy() keeps the default icon-button colours except contentColor,
        // which becomes white to stand out on that fill.
        IconButton(
            onClick = { eventState.onPlusClick() },
            modifier = Modifier
                .background(MaterialTheme.appColors.buttonBackground, CircleShape)
                .size(dimensionResource(DimenRes.add_remove_button_bg_size)),
            colors = IconButtonDefaults.iconButtonColors().copy(contentColor = Color.White),
        ) {
            Icon(imageVector = Icons.Default.Add, contentDescription = null)
        }
    }
}

@Composable
private fun dropDownCartButton(
    counter: String,
    items: List<String>,
    modifier: Modifier = Modifier,
    onQuantitySelected: (String) -> Unit,
) {
    // The flag starts closed and lives only while this composable is composed, so the menu is
    // closed again whenever the drop-down variant re-enters.
    val expanded: MutableState<Boolean> = remember { mutableStateOf(false) }

    // The Row and the Column are stacked in a Box of fixed 100.dp width, and the Column gives the
    // DropdownMenu a parent to anchor to.
    Box(modifier = modifier.width(100.dp)) {
        Row(
            modifier = Modifier
                .background(MaterialTheme.appColors.surface, RoundedCornerShape(24.dp))
                .height(48.dp)
                .padding(start = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = counter,
                color = Color.Black,
                style = MaterialTheme.typography.bodyLarge,
            )

            // The weighted spacer takes all free width, which pushes the arrow button to the right
            // edge while the count stays at the 24.dp start padding.
            Spacer(modifier = Modifier.weight(1f))

            IconButton(
                onClick = { openDropDown(expanded) },
                modifier = Modifier
                    .size(dimensionResource(DimenRes.default_cart_button_size))
                    .background(MaterialTheme.appColors.buttonBackground, CircleShape),
            ) {
                Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = null)
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A tap outside the menu or a back press calls onDismissRequest, which closes the menu
            // without choosing a quantity.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { closeDropDown(expanded) },
                modifier = Modifier.width(30.dp),
                containerColor = MaterialTheme.appColors.surface,
            ) {
                // Each string in items becomes one menu entry. A click closes the menu first and
                // then passes the string on unchanged. cartControls parses it with toInt(), so an
                // entry such as "5" arrives as 5, while a non-numeric entry throws
                // NumberFormatException.
                items.forEach { item ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = item,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                            )
                        },
                        onClick = {
                            expanded.value = false
                            onQuantitySelected(item)
                        },
                    )
                }
            }
        }
    }
}

// Zero shows the plain cart button; a positive count with selectable steps shows the drop-down,
// anything else the add/remove control.
fun createCartState(counter: Int, items: List<String>?): SelectionAction =
    when {
        counter == 0 -> SelectionAction.Dismiss
        // For counter 3 with items ["1","2","5"] this gives DropDown("3", items). With null or
        // empty items it gives AddRemove("3"). A negative count such as -1 fails the > 0 test and
        // gives AddRemove("-1").
        counter > 0 && !items.isNullOrEmpty() -> SelectionAction.DropDown(counter.toString(), items)
        else -> SelectionAction.AddRemove(counter.toString())
    }

@Composable
private fun animatedCartControl(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    // Entry takes 200 ms and exit takes 210 ms for the slide. The fades use their default specs.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(animationSpec = tween(200)) + fadeIn(),
        exit = slideOutVertically(animationSpec = tween(210)) + fadeOut(),
    ) {
        content()
    }
}

@Composable
fun cartControls(
    state: SelectionAction,
    actions: CartControlsActions,
    modifier: Modifier = Modifier,
) {
    // All four children share one Box, so during a change the leaving and arriving controls
    // overlap in the same place. The `is` checks exclude each other, so once idle at most one
    // control is visible.
    Box(modifier = modifier) {
        animatedCartControl(state is SelectionAction.Dismiss) {
            defaultCartButton(
                modifier = Modifier.testTag("cart_button"),
                onClick = actions.onDefaultButtonClicked,
            )
        }
        animatedCartControl(state is SelectionAction.AddRemove) {
            // When state moves away from AddRemove, the exit animation composes this lambda with
            // the new state, where the check fails and nothing is drawn. The check also supplies
            // the smart cast needed to read counter.
            if (state is SelectionAction.AddRemove) {
                addRemoveButton(
                    counter = state.counter,
                    eventState = actions,
                    modifier = Modifier.testTag("cart_button"),
                )
            }
        }
        animatedCartControl(state is SelectionAction.DropDown) {
            if (state is SelectionAction.DropDown) {
                dropDownCartButton(
                    counter = state.counter,
                    items = state.selectedSteps,
                    modifier = Modifier.testTag("cart_button"),
                    onQuantitySelected = { actions.onQuantitySelected(it.toInt()) },
                )
            }
        }
        // createCartState never yields Submit, so this branch shows only when a caller passes
        // Submit directly.
        animatedCartControl(state is SelectionAction.Submit) {
            outOfStockCartButton(
                onOutOfStockClick = actions.onOutOfStockClick,
            )
        }
    }
}

@Composable
private fun defaultCartButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The size and test tag are applied after the caller's modifier.
    IconButton(
        onClick = { onClick() },
        modifier = modifier
            .size(dimensionResource(DimenRes.default_cart_button_size))
            .testTag("cart_button"),
    ) {
        Icon(imageVector = Icons.Default.ShoppingCart, contentDescription = null)
    }
}

/**
 * The receiver is passed explicitly, so this helper sets the node's content description from
 * outside the semantics lambda.
 */
private fun setSemanticsText(text: String, scope: SemanticsPropertyReceiver) {
    scope.contentDescription = text
}
