/*
 * Declares a single method that receives a CartOverviewView for field injection.
 */
package app.cart.articles;

import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewView;

public interface CartOverviewViewComponent {
    void injectView(CartOverviewView cartOverviewView);
}
