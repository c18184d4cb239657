/*
 * Wraps a given root view as a ViewBinding; bind performs no child lookup and never fails, and
 * getRoot returns the wrapped view as is.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeliveryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DeliveryBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryBinding bind(@NonNull View rootView) {
    return new DeliveryBinding(rootView);
  }
}
