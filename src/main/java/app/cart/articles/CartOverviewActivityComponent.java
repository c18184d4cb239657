/*
 * Declares a single method that receives a CartOverviewActivity for field injection.
 */
package app.cart.articles;

import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity;

public interface CartOverviewActivityComponent {
    void injectActivity(CartOverviewActivity cartOverviewActivity);
}
