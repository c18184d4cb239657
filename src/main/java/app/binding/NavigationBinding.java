/*
 * Wraps a root view with no children bound by ID; bind just stores it, so it never throws for
 * missing views.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NavigationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NavigationBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each call returns a new wrapper around the given view.
   */
  @NonNull
  public static NavigationBinding bind(@NonNull View rootView) {
    return new NavigationBinding(rootView);
  }
}
