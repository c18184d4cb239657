/*
 * Gives a root view a ViewBinding wrapper: bind accepts any view without inspecting its children,
 * and getRoot returns the very instance that bind received.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludedSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludedSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedSectionBinding bind(@NonNull View rootView) {
    return new IncludedSectionBinding(rootView);
  }
}
