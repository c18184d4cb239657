/*
 * Binds an already inflated card whose root is a ConstraintLayout, giving typed access to two
 * images, two text views and a divider view. There is no inflate method, so callers inflate the
 * layout themselves and pass its root to bind. Three getters expose some of the same view objects
 * under other names.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintCardBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  /**
   * Same object as rootLayout, because bind passes the root for both arguments.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final TextView titleView;

  public final TextView subtitleView;

  public final View dividerView;

  private ConstraintCardBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final ConstraintLayout contentLayout, @NonNull final ImageView leftImage,
      @NonNull final ImageView rightImage, @NonNull final TextView titleView,
      @NonNull final TextView subtitleView, @NonNull final View dividerView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /** The app icon row's current icon (the row's leading image). */
  @NonNull
  public ImageView getIvIcon() {
    return leftImage;
  }

  /** The app icon row's "new" label. */
  @NonNull
  public TextView getTvNew() {
    // Returns titleView, the view found under the first of the two text ids, not subtitleView.
    return titleView;
  }

  /** The app icon row itself, the click target. */
  @NonNull
  public ConstraintLayout getConParent() {
    return contentLayout;
  }

  @NonNull
  public static ConstraintCardBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type throws ClassCastException before any
    // missing child is reported.
    final ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    // Each step records its id before searching, and a break leaves that id in place, so the error
    // names the first absent view in lookup order.
    missingId: {
      id = 2131362512;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131362520;
      ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131363260;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363265;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131363554;
      // Looked up as a plain View, so any view type at this id is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ConstraintCardBinding(contentLayout, contentLayout, leftImage,
          rightImage, titleView, subtitleView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
