/*
 * Binds an existing view tree rooted at a RelativeLayout to its two images and two text views; the
 * class has no inflate method of its own. bind checks the children by id and exposes the root
 * twice, once through getRoot and once as relativeContent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  /**
   * This is not a child lookup: the field holds the same RelativeLayout object as rootView.
   */
  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private RelativeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull RelativeLayout relativeContent,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.relativeContent = relativeContent;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named below
    int id;
    missingId: {
      id = 2131362549;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = 2131362550;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      // This value comes from the root, not from a lookup by id, so this step cannot break out. A
      // root that is not a RelativeLayout throws ClassCastException here, after the two image
      // lookups but before the text views.
      RelativeLayout relativeContent = (RelativeLayout) rootView;

      id = 2131363375;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363377;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new RelativeLayoutBinding((RelativeLayout) rootView, imageLeft, imageRight,
          relativeContent, titleText, valueText);
    }
    // For example, if titleText is absent, id is 2131363375 at the break, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
