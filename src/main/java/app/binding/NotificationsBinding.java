/*
 * Wraps a root view that has no children bound by ID, so bind performs no lookups and cannot fail
 * for a missing view.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NotificationsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns a new wrapper on every call.
   */
  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    return new NotificationsBinding(rootView);
  }
}
