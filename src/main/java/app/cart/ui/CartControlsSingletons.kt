/*
 * Holds a fixed set of composable lambdas for cart quantity controls: four icon slots and four
 * Column bodies that each call cartControls with a different SelectionAction and no-op
 * CartControlsActions. Each lambda is built once when the object initializes and is read back
 * through a getter-only property, so every read returns the same instance. The body lambdas take a
 * Scaffold's PaddingValues, and the private scaffold wrappers pass the public body getters to
 * Scaffold as content.
 */
package app.cart.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.DrawableIds
import app.resources.R.string as StringRes
import unnamed.appColors as extendedColors

internal object CartControlsSingletons {
    /**
     * Each public property has only a getter and no backing field, so it reads the private lambda
     * at call time. Object properties initialize in declaration order, so a plain initializer here
     * would run before the private vals below are set and would capture null.
     */
    val minusIcon: @Composable () -> Unit get() = minusIconLambda
    val scaffoldLambdaAContent: @Composable (PaddingValues) -> Unit get() = scaffoldLambdaA
    val scaffoldLambdaBContent: @Composable (PaddingValues) -> Unit get() = scaffoldLambdaB
    val plusIcon: @Composable () -> Unit get() = plusIconLambda
    val addIcon: @Composable () -> Unit get() = addIconLambda
    val notifyMe: @Composable () -> Unit get() = notifyMeLambda
    val arrowDown: @Composable () -> Unit get() = arrowDownLambda
    val paddedBody: @Composable (PaddingValues) -> Unit get() = paddedBodyLambda
    val body: @Composable (PaddingValues) -> Unit get() = bodyLambda

    /**
     * Fills whatever size the caller gives the slot, and its content description comes from a
     * string resource, so it follows the current locale.
     */
    private val minusIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.minus_padding),
            contentDescription = stringResource(StringRes.voice_over_quantity_editor_minus),
            modifier = Modifier.fillMaxSize(),
        )
    }
    /**
     * Ignores its PaddingValues argument; of the four bodies only paddedBodyLambda applies it. The
     * Column spans the full width, takes its content's height and aligns children to the end edge.
     */
    private val scaffoldLambdaA: @Composable (PaddingValues) -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            // Submit state, with every callback a no-op, so tapping any control changes nothing
            // here.
            cartControls(
                state = SelectionAction.Submit,
                actions = CartControlsActions(
                    onDefaultButtonClicked = {},
                    onPlusClick = {},
                    onMinusClick = {},
                    onOutOfStockClick = {},
                    onQuantitySelected = {},
                ),
            )
        }
    }

    // Wraps the content above in a default Scaffold.
    private val scaffoldA: @Composable () -> Unit = {
        Scaffold(content = scaffoldLambdaAContent)
    }

    private val scaffoldLambdaB: @Composable (PaddingValues) -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            // DropDown is given the string "2" and an empty list, with the same no-op callbacks as
            // above.
            cartControls(
                state = SelectionAction.DropDown("2", emptyList()),
                actions = CartControlsActions(
                    onDefaultButtonClicked = {},
                    onPlusClick = {},
                    onMinusClick = {},
                    onOutOfStockClick = {},
                    onQuantitySelected = {},
                ),
            )
        }
    }

    // Wraps the content above in a default Scaffold.
    private val scaffoldB: @Composable () -> Unit = {
        Scaffold(content = scaffoldLambdaBContent)
    }

    /**
     * Same layout as the minus icon, but with its own drawable and content description.
     */
    private val plusIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.plus_padding),
            contentDescription = stringResource(StringRes.voice_over_quantity_editor_plus),
            modifier = Modifier.fillMaxSize(),
        )
    }

    /**
     * Uses Image rather than Icon, so the drawable keeps its own colors and no tint is applied.
     */
    private val addIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(DrawableIds.ic_srp_add),
            contentDescription = stringResource(StringRes.add_to_cart_CTA),
            modifier = Modifier.fillMaxSize(),
        )
    }

    /**
     * The background comes after fillMaxSize, so the circle covers the whole slot. The tint colors
     * the glyph against that circle, and both colors come from the same extended color set.
     */
    private val notifyMeLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.alert_padding),
            contentDescription = stringResource(StringRes.notify_me_CTA),
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.extendedColors.iconBackground, CircleShape),
            tint = MaterialTheme.extendedColors.onIconBackground,
        )
    }

    /**
     * Has no size modifier, so the Icon keeps its own default size instead of filling the slot.
     */
    private val arrowDownLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.arrow_angle_down),
            contentDescription = stringResource(StringRes.accessibility_npdp_cart_drop_down),
            tint = MaterialTheme.extendedColors.iconTint,
        )
    }

    /**
     * Applies the Scaffold's inner padding before fillMaxWidth, so the content is inset within the
     * full width rather than widened by the padding.
     */
    private val paddedBodyLambda: @Composable (PaddingValues) -> Unit = {
        Column(
            modifier = Modifier.padding(it).fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            // Dismiss state, with the same no-op callbacks.
            cartControls(
                state = SelectionAction.Dismiss,
                actions = CartControlsActions(
                    onDefaultButtonClicked = {},
                    onPlusClick = {},
                    onMinusClick = {},
                    onOutOfStockClick = {},
                    onQuantitySelected = {},
                ),
            )
        }
    }

    // Wraps the content above in a default Scaffold.
    private val paddedBodyScaffold: @Composable () -> Unit = {
        Scaffold(content = paddedBody)
    }

    private val bodyLambda: @Composable (PaddingValues) -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            // AddRemove is given the string "2", again with no-op callbacks.
            cartControls(
                state = SelectionAction.AddRemove("2"),
                actions = CartControlsActions(
                    onDefaultButtonClicked = {},
                    onPlusClick = {},
                    onMinusClick = {},
                    onOutOfStockClick = {},
                    onQuantitySelected = {},
                ),
            )
        }
    }

    // Wraps the content above in a default Scaffold.
    private val bodyScaffold: @Composable () -> Unit = {
        Scaffold(content = body)
    }
}
