/*
 * Wraps the root view of a layout whose children need no references; bind does no lookup and
 * cannot fail, and getRoot returns exactly the view that was passed in.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SearchInfoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInfoBinding bind(@NonNull View rootView) {
    return new SearchInfoBinding(rootView);
  }
}
