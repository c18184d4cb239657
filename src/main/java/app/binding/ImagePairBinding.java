/*
 * Binds an already inflated row whose root is a ConstraintLayout to two images, a text view and a
 * plain view, with four getters exposing the same objects under other names. It has no inflate
 * method, so callers inflate the layout and pass its root to bind. bind finds each child by id or
 * throws naming the first missing one.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImagePairBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  /**
   * Same object as rootLayout, because bind passes the root for both arguments.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final TextView titleView;

  public final View dividerView;

  private ImagePairBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final ConstraintLayout contentLayout, @NonNull final ImageView firstImage,
      @NonNull final ImageView secondImage, @NonNull final TextView titleView,
      @NonNull final View dividerView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleView = titleView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /** The settings row's label. */
  @NonNull
  public TextView getText() {
    return titleView;
  }

  /** The settings row's leading icon. */
  @NonNull
  public ImageView getIcon() {
    return firstImage;
  }

  /** The settings row's trailing arrow. */
  @NonNull
  public ImageView getChevron() {
    return secondImage;
  }

  /** The settings row's marker beside the label. */
  @NonNull
  public View getBadge() {
    // Returns dividerView, the plain View found under the last looked-up id.
    return dividerView;
  }

  @NonNull
  public static ImagePairBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type throws ClassCastException before any
    // missing child is checked.
    final ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // These four child ids also appear in ConstraintCardBinding, where the id used here for
      // titleView binds subtitleView.
      id = 2131362512;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362520;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363265;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363554;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ImagePairBinding(contentLayout, contentLayout, firstImage,
          secondImage, titleView, dividerView);
    }
    // id still holds the value set before the break, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
