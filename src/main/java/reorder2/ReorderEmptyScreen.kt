/*
 * Shows the reorder empty state as a padded, top-aligned column holding one EmptyStateComponent.
 * The login and returning-customer flags pick the illustration through selectEmptyIllustration,
 * and the basket flag picks the button label. The caller decides what the button click does.
 */
package reorder2

import de.belvevel.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cart.ui.EmptyStateComponent
import androidx.compose.ui.res.dimensionResource

@Composable
fun ReorderEmptyScreen(
    isLoggedIn: Boolean,
    isReturningCustomer: Boolean,
    isBasketEmpty: Boolean,
    modifier: Modifier = Modifier,
    onEmptyButtonClicked: () -> Unit,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_medium)),
        verticalArrangement = Arrangement.Top,
    ) {
        // The button label switches with isBasketEmpty, but both labels share
        // onEmptyButtonClicked.
        // Positional: EmptyStateComponent takes the illustration first, then the title string.
        EmptyStateComponent(
            selectEmptyIllustration(isLoggedIn, isReturningCustomer),
            R.string.reorder_empty_title,
            R.string.reorder_empty_message,
            if (isBasketEmpty) R.string.go_to_categories else R.string.new_basket,
            onEmptyButtonClicked,
        )
    }
}

/**
 * Maps the two flags to one of three illustrations, testing the most specific case first.
 */
private fun selectEmptyIllustration(
    isLoggedIn: Boolean,
    isReturningCustomer: Boolean,
) = when {
    // This check must come first: if the plain isLoggedIn branch came before it, this branch could
    // never match.
    isLoggedIn && isReturningCustomer -> R.drawable.img_basket_returner_empty_state_illustration
    // Reached only when logged in but not returning. Logged-out users fall to the guest art even
    // when isReturningCustomer is true, e.g. false/true yields the guest illustration.
    isLoggedIn -> R.drawable.img_basket_ltu_empty_state_illustration
    else -> R.drawable.img_basket_guest_empty_state_illustration
}
