/*
 * Holds typed references to the button, icon and two text views inside a LinearLayout row. bind is
 * the only way to get an instance. It looks up each child id in a fixed order, stops at the first
 * one that is absent and throws NullPointerException naming it. Otherwise it passes the found
 * views to the private constructor.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /** The pet detail screen's name for the feedback box button (same view as actionButton). */
  @NonNull
  public final Button feedbackButton;

  private ActionRowBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // feedbackButton is not a separate lookup. Both fields point at the one Button found under
    // R.id.actionButton, so a click listener set through one field replaces a listener set through
    // the other.
    this.feedbackButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The labeled block sends every failed lookup to one shared error path, with id still holding
    // the id that was being searched. Reaching the return inside the block means all four views
    // were found.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // titleText is bound from R.id.actionTitleText, not from an id named titleText.
      id = R.id.actionTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. findChildViewById
      // searches only the descendants of rootView, so rootView itself has to be the row's root.
      return new ActionRowBinding((LinearLayout) rootView, actionButton, iconImage, titleText,
          subtitleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name. If the icon lookup
    // failed, the message ends in something like <package>:id/iconImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
