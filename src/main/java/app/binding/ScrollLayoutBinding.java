/*
 * Binds a ScrollView-rooted layout to its left and right images and to a nested
 * ScrollContentBinding for the scroll container. The inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and then call bind. bind resolves the children by
 * id and throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * ScrollContentBinding.bind builds this binding from the child with id 2131362568, and only
   * after both images have been found.
   */
  @NonNull
  public final ScrollContentBinding scrollContainer;

  private ScrollLayoutBinding(@NonNull ScrollView rootView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull ScrollContentBinding scrollContainer) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the convenience form with no parent: the root takes no layout parameters from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558625, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollLayoutBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named below
    int id;
    missingId: {
      id = 2131362513;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131362517;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131362568;
      View scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }
      // The sub-binding is built only after both images are found, so a missing image is reported
      // before this sub-binding's bind runs.
      ScrollContentBinding binding_scrollContainer = ScrollContentBinding.bind(scrollContainer);

      // The root must be a ScrollView. Any other type fails with ClassCastException after all
      // three lookups have succeeded.
      return new ScrollLayoutBinding((ScrollView) rootView, leftImage, rightImage,
          binding_scrollContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
