/*
 * Inflates or binds the checkable_row layout, a RelativeLayout holding two ImageViews, a
 * LinearLayout and a CheckedTextView. inflate builds the view tree and hands its root to bind.
 * bind resolves the four children in order and fails with NullPointerException naming the first id
 * it cannot find. The fields are final, so a binding keeps the views found at bind time.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.rowIconImage, not from R.id.iconImage as ActionRowBinding uses. checkIcon
   * below is a second, separate ImageView.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Bound from R.id.rowContentLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CheckedTextView labelText;

  private CheckableRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView checkIcon, @NonNull LinearLayout contentLayout,
      @NonNull CheckedTextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.checkIcon = checkIcon;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater apply the parent's layout params to the
    // root. It also returns the layout root rather than parent, and that root is what bind needs.
    // The root is then added by hand.
    View root = inflater.inflate(R.layout.checkable_row, parent, false);
    // parent may be null only when attachToParent is false. With true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableRowBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rowIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.rowContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      CheckedTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException
      // after all four lookups succeeded.
      return new CheckableRowBinding((RelativeLayout) rootView, iconImage, checkIcon, contentLayout,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
