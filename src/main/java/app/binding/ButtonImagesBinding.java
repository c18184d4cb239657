/*
 * Wraps a layout whose root is a ConstraintLayout, giving typed access to its button and two
 * images. inflate creates the root view and passes it to bind, which finds each child by id and
 * either builds the holder or throws.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonImagesBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final Button actionButton;

  /**
   * Same object as rootLayout, because bind passes the root view for both constructor arguments.
   */
  public final ConstraintLayout containerLayout;

  public final ImageView firstImage;

  public final ImageView secondImage;

  private ButtonImagesBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final Button actionButton, @NonNull final ConstraintLayout containerLayout,
      @NonNull final ImageView firstImage, @NonNull final ImageView secondImage) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.containerLayout = containerLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ButtonImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching happens in the next step.
    // That step needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(2131558540, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonImagesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the missing view's id, and
    // the error names the first absent view in this order.
    missingId: {
      id = 2131361980;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      final ConstraintLayout containerLayout = (ConstraintLayout) rootView;
      id = 2131362429;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362484;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      return new ButtonImagesBinding(containerLayout, actionButton, containerLayout,
          firstImage, secondImage);
    }
    // Resolves the failing id to its resource name, so the thrown message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
