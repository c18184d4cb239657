/*
 * Declares a single method that receives a CartFragment for injection.
 */
package app.cart.articles;

import de.belvevel.lib.feature.cart.ui.presentation.CartFragment;

public interface CartPresenterComponent {
    void injectPresenter(CartFragment fragment);
}
