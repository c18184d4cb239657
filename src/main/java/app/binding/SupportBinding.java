/*
 * Wraps the root view of a layout whose children need no references; bind does no lookup and
 * cannot fail, and getRoot returns exactly the view that was passed in.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SupportBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SupportBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportBinding bind(@NonNull View rootView) {
    return new SupportBinding(rootView);
  }
}
