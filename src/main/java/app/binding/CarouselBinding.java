/*
 * A view binding that holds only its root: bind wraps whatever view it is given, with no lookup or
 * check, and getRoot returns that view.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CarouselBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CarouselBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselBinding bind(@NonNull View rootView) {
    return new CarouselBinding(rootView);
  }
}
