/*
 * Wraps a CardView-rooted item layout with final references to its content LinearLayout, three
 * image views and three text views. bind finds each child by id and stops at the first one that is
 * absent, reporting it through a NullPointerException with its resource name. Otherwise it passes
 * all seven views and the cast root to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow bind's lookup order, not field declaration order. Three TextViews and three
   * ImageViews sit among them, so two of the same type can be swapped without a compile error.
   */
  private CardItemBinding(@NonNull CardView rootView, @NonNull TextView priceText,
      @NonNull TextView subtitleText, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull ImageView imageView, @NonNull ImageView logoImage,
      @NonNull ImageView qrCodeImage) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.imageView = imageView;
    this.logoImage = logoImage;
    this.qrCodeImage = qrCodeImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the child being looked up. If only the logo image is missing, the
    // five lookups before it succeed and id is 2131362537 at the throw.
    missingId: {
      id = 2131361927;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131361928;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131361929;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131361930;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362533;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362537;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362552;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      // Every local is non-null here, which is what the @NonNull fields rely on; the root cast is
      // the last step.
      return new CardItemBinding((CardView) rootView, priceText, subtitleText, contentLayout,
          titleText, imageView, logoImage, qrCodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
