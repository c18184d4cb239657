/*
 * Gives typed access to the ten views of a CardView-rooted card: a button, two LinearLayouts, a
 * RelativeLayout, an ImageView and five text views. bind resolves each child by id in a fixed
 * order and keeps each in a local. Only when all ten are present does it cast the root to CardView
 * and call the private constructor, which copies the references into final public fields. An
 * absent child ends the lookups early and becomes a NullPointerException carrying that child's
 * resource name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardActionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final RelativeLayout mediaLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView slectedText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Parameter order is bind's lookup order, not field order; mediaLayout comes before mediaImage
   * here. Five parameters share the TextView type, so swapping two of them in a call still
   * compiles.
   */
  private CardActionBinding(@NonNull CardView rootView, @NonNull Button actionButton,
      @NonNull LinearLayout infoLayout, @NonNull RelativeLayout mediaLayout,
      @NonNull ImageView mediaImage, @NonNull TextView priceText,
      @NonNull TextView slectedText, @NonNull TextView subTitleText, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.infoLayout = infoLayout;
    this.mediaLayout = mediaLayout;
    this.mediaImage = mediaImage;
    this.priceText = priceText;
    this.slectedText = slectedText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActionBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks straight past the return to the code after this block, skipping the
    // remaining lookups. id keeps the value of the view that was missing.
    missingId: {
      id = 2131362010;
      // findChildViewById is generic, so its result is cast to the local's type on assignment. A
      // view with this id but another class throws ClassCastException here and never reaches the
      // null check.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362623;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131362775;
      RelativeLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = 2131362776;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = 2131362777;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363277;
      TextView slectedText = ViewBindings.findChildViewById(rootView, id);
      if (slectedText == null) {
        break missingId;
      }

      id = 2131363278;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = 2131363279;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363319;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131363560;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after every child was found, so a wrong root type
      // shows up only when the layout is otherwise complete.
      return new CardActionBinding((CardView) rootView, actionButton, infoLayout, mediaLayout,
          mediaImage, priceText, slectedText, subTitleText, titleText, descriptionText,
          bottomLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message; a missing bottom layout, for instance, reports the name registered for
    // 2131363560.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
