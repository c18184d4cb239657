/*
 * Binds a RelativeLayout-rooted row, exposing five text views, a container LinearLayout and the
 * root itself. It also publishes a second set of fields that point to the same objects under other
 * names. bind looks up two text views, casts the root, then looks up the rest. The constructor
 * stores each view once under its general name and again under its alias.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countText;

  /**
   * extraLayout is not a looked-up child: bind sets it to the root, so it is always the same
   * object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout extraLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * The pet detail screen's names for this birthday countdown row: the row itself, its title and
   * the weeks and days values with their labels (same view objects as the fields above).
   */
  @NonNull
  public final RelativeLayout myPetBirthdaySpecial;
  @NonNull
  public final TextView countdownTitle;
  @NonNull
  public final TextView daysLabel;
  @NonNull
  public final TextView daysValue;
  @NonNull
  public final TextView weeksLabel;
  @NonNull
  public final TextView weeksValue;

  private ResultRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView countText,
      @NonNull TextView priceText, @NonNull RelativeLayout extraLayout,
      @NonNull TextView ratingText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.countText = countText;
    this.priceText = priceText;
    this.extraLayout = extraLayout;
    this.ratingText = ratingText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    // Each alias takes a reference already stored above: myPetBirthdaySpecial gets extraLayout,
    // countdownTitle gets countText, daysLabel gets priceText, daysValue gets ratingText,
    // weeksLabel gets subtitleText and weeksValue gets titleText. Setting text through daysValue
    // therefore changes what ratingText shows. containerLayout has no alias.
    this.myPetBirthdaySpecial = extraLayout;
    this.countdownTitle = countText;
    this.daysLabel = priceText;
    this.daysValue = ratingText;
    this.weeksLabel = subtitleText;
    this.weeksValue = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362739;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131362740;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast sits between lookups. If countText or priceText is missing, the
      // NullPointerException comes first. Once both exist, a root that is not a RelativeLayout
      // throws ClassCastException before the remaining four lookups run.
      RelativeLayout extraLayout = (RelativeLayout) rootView;

      id = 2131362742;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131362747;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362748;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362749;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // extraLayout fills both the rootView and extraLayout parameters, so getRoot(), extraLayout
      // and myPetBirthdaySpecial all return one object.
      return new ResultRowBinding(extraLayout, countText, priceText, extraLayout, ratingText,
          subtitleText, titleText, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
