/*
 * Wraps a layout made of a single CartAddRemoveView, which serves as both the root and the public
 * cartView field. inflate creates it from a fixed layout resource and hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.belvevel.lib.presentation.pdp.cartcomponent.CartAddRemoveView;

public final class CartAddRemoveBinding
  implements ViewBinding
{
  @NonNull
  public final CartAddRemoveView cartView;
  
  @NonNull
  private final CartAddRemoveView rootView;
  
  private CartAddRemoveBinding(@NonNull CartAddRemoveView rootView, @NonNull CartAddRemoveView cartView)
  {
    this.rootView = rootView;
    this.cartView = cartView;
  }
  
  @NonNull
  public static CartAddRemoveBinding bind(@NonNull View view)
  {
    // Casting null succeeds in Java, so without this check a null view would yield a binding whose
    // root and cartView are both null.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is the cart view itself
    CartAddRemoveView cartView = (CartAddRemoveView)view;
    return new CartAddRemoveBinding(cartView, cartView);
  }
  
  @NonNull
  public static CartAddRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Passing the parent with attachToParent false lets the inflater take layout parameters from
    // it while attaching stays under this method's control; the view is added below only when
    // requested.
    View view = inflater.inflate(2131558790, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  @Override
  @NonNull
  public CartAddRemoveView getRoot()
  {
    return rootView;
  }
}
