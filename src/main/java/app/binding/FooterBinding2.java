/*
 * Binding that exposes just its root: bind wraps the supplied view without searching its children,
 * and getRoot returns it, so no missing-view error can arise.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FooterBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  private FooterBinding2(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding2 bind(@NonNull View rootView) {
    return new FooterBinding2(rootView);
  }
}
