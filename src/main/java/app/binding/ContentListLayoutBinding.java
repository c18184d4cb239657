/*
 * Adapts a root view to ViewBinding without looking up any children: bind wraps whatever view it
 * is given, and getRoot returns that exact object afterwards.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentListLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentListLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListLayoutBinding bind(@NonNull View rootView) {
    return new ContentListLayoutBinding(rootView);
  }
}
