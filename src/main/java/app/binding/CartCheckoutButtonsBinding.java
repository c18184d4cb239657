package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for cart_checkout_buttons, the grand total with the checkout buttons (shown in the summary and as the floating bar).
 */
public final class CartCheckoutButtonsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout rather than View; bind casts the root only after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkoutButton;

  @NonNull
  public final LinearLayout grandTotalContainer;

  @NonNull
  public final TextView grandTotalSecondaryText;

  @NonNull
  public final TextView grandTotalText;

  @NonNull
  public final Button secondaryCheckoutButton;

  private CartCheckoutButtonsBinding(@NonNull LinearLayout rootView, @NonNull Button checkoutButton, @NonNull LinearLayout grandTotalContainer, @NonNull TextView grandTotalSecondaryText, @NonNull TextView grandTotalText, @NonNull Button secondaryCheckoutButton) {
    this.rootView = rootView;
    this.checkoutButton = checkoutButton;
    this.grandTotalContainer = grandTotalContainer;
    this.grandTotalSecondaryText = grandTotalSecondaryText;
    this.grandTotalText = grandTotalText;
    this.secondaryCheckoutButton = secondaryCheckoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCheckoutButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent but never attaches there, so parent only supplies layout params;
    // attaching happens in the next step, and attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.cart_checkout_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCheckoutButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return, leaving id set to that lookup's value; e.g. a
    // layout lacking grand_total_text reports that name even if secondary_checkout_button is
    // missing too.
    missingId: {
      id = R.id.checkout_button;
      Button checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.grand_total_container;
      LinearLayout grandTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (grandTotalContainer == null) {
        break missingId;
      }

      id = R.id.grand_total_secondary_text;
      TextView grandTotalSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (grandTotalSecondaryText == null) {
        break missingId;
      }

      id = R.id.grand_total_text;
      TextView grandTotalText = ViewBindings.findChildViewById(rootView, id);
      if (grandTotalText == null) {
        break missingId;
      }

      id = R.id.secondary_checkout_button;
      Button secondaryCheckoutButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCheckoutButton == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a LinearLayout raises ClassCastException only
      // after all five children were found.
      return new CartCheckoutButtonsBinding((LinearLayout) rootView, checkoutButton, grandTotalContainer, grandTotalSecondaryText, grandTotalText, secondaryCheckoutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
