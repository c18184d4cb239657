/*
 * Holds typed references to the views of a price row under a RelativeLayout root: a content
 * LinearLayout and seven text views. bind looks them up one at a time, and any null result breaks
 * out to a single throw that names the missing id. Only a complete set of eight reaches the
 * private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PriceRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView ezPriceText;

  @NonNull
  public final TextView ezUnitText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView unitText;

  private PriceRowBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView discountText, @NonNull TextView ezPriceText, @NonNull TextView ezUnitText,
      @NonNull TextView oldPriceText, @NonNull TextView priceText, @NonNull TextView stockText,
      @NonNull TextView unitText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.discountText = discountText;
    this.ezPriceText = ezPriceText;
    this.ezUnitText = ezUnitText;
    this.oldPriceText = oldPriceText;
    this.priceText = priceText;
    this.stockText = stockText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceRowBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress. If the first three views exist but ezUnitText does not,
    // the break happens with id equal to 2131363394, and that resource's name goes into the
    // message.
    missingId: {
      id = 2131362637;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363310;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      // Each lookup's result is cast to the local's declared type, so a view with this id of a
      // class other than TextView throws ClassCastException instead of the missing-view error.
      id = 2131363329;
      TextView ezPriceText = ViewBindings.findChildViewById(rootView, id);
      if (ezPriceText == null) {
        break missingId;
      }

      id = 2131363394;
      TextView ezUnitText = ViewBindings.findChildViewById(rootView, id);
      if (ezUnitText == null) {
        break missingId;
      }

      id = 2131363395;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = 2131363396;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363397;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = 2131363398;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root comes after all eight lookups, so a wrong root type
      // surfaces only when every child is present.
      return new PriceRowBinding((RelativeLayout) rootView, contentLayout, discountText,
          ezPriceText, ezUnitText, oldPriceText, priceText, stockText, unitText);
    }
    // getResourceName needs an id that the root's Resources know; it supplies the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
