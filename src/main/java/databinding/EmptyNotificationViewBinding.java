/*
 * Wraps a layout's root view with no child lookups, so bind cannot fail on missing views and
 * getRoot returns exactly the view passed in.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyNotificationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private EmptyNotificationViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyNotificationViewBinding bind(@NonNull View rootView) {
    return new EmptyNotificationViewBinding(rootView);
  }
}
