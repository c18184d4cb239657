/*
 * Wraps a single ComposeView as a ViewBinding with no child lookups. bind rejects null with
 * NullPointerException and otherwise casts, so a view of another type fails with
 * ClassCastException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeHostBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ComposeHostBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeHostBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComposeHostBinding((ComposeView) rootView);
  }
}
