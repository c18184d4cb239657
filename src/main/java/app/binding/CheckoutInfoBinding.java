/*
 * Holds a root view for the ViewBinding contract; bind checks nothing beneath it, so any view is
 * accepted and getRoot returns that same instance.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckoutInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CheckoutInfoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutInfoBinding bind(@NonNull View rootView) {
    return new CheckoutInfoBinding(rootView);
  }
}
