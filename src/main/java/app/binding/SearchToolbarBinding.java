/*
 * Wraps the root view of a layout whose children need no references; bind does no lookup and
 * cannot fail, and getRoot hands back the same view that was passed in.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SearchToolbarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    return new SearchToolbarBinding(rootView);
  }
}
