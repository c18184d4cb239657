/*
 * ViewBinding that keeps only its root view: bind creates the wrapper around the given view with
 * no validation, and getRoot returns that view.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HistoryBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    return new HistoryBinding(rootView);
  }
}
