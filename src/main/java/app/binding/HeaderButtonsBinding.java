/*
 * Exposes the two text views and button of a header row whose root is a LinearLayout. bind casts
 * the root first, then finds the children by id, failing with a NullPointerException that names
 * the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView topRightText;

  @NonNull
  public final TextView topText;

  private HeaderButtonsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull TextView topRightText, @NonNull TextView topText,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.topRightText = topRightText;
    this.topText = topText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when all children exist.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = 2131362798;
      TextView topRightText = ViewBindings.findChildViewById(rootView, id);
      if (topRightText == null) {
        break missingId;
      }

      id = 2131362799;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // If both text views exist but the button does not, the break happens with id at 2131362940
      // and that resource's name goes into the message.
      id = 2131362940;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // linearLayout is passed for both rootView and the linearLayout field, so that field is
      // always the same object getRoot() returns.
      return new HeaderButtonsBinding(linearLayout, linearLayout, topRightText, topText,
          actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
