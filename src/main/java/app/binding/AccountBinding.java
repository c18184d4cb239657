/*
 * View binding for a layout with no referenced child views: bind only wraps the given root, so it
 * does no lookup and cannot fail on a missing view.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AccountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AccountBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    return new AccountBinding(rootView);
  }
}
