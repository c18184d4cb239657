package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for cart_discount_messages, the list of discount messages above the checkout.
 */
public final class CartDiscountMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDiscountMessages;

  private CartDiscountMessagesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDiscountMessages) {
    this.rootView = rootView;
    this.rvDiscountMessages = rvDiscountMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartDiscountMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_discount_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartDiscountMessagesBinding bind(@NonNull View rootView) {
    int id;
    // When rv_discount_messages is absent the break skips construction, and the error path
    // resolves that id into its full resource name for the NullPointerException message.
    missingId: {
      id = R.id.rv_discount_messages;
      RecyclerView rvDiscountMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscountMessages == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout fails here with ClassCastException rather than
      // the missing-id message.
      return new CartDiscountMessagesBinding((LinearLayout) rootView, rvDiscountMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
