/*
 * Binds the delivery state card from layout delivery_state_card. inflate creates the view
 * unattached, adds it to the parent when asked, and calls bind. bind resolves the texts, badge and
 * product image, and binds the nested progress strip through DeliveryProgressBinding. It throws on
 * the first view it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class DeliveryStateCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textMoreProducts;

  @NonNull
  public final View splitOrderBadge;

  @NonNull
  public final TextView textProductTitle;

  @NonNull
  public final DeliveryProgressBinding deliveryProgress;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textStatusSubtitle;

  @NonNull
  public final ImageView imageProduct;

  /**
   * Only bind calls this, once every view and the nested progress binding exist.
   */
  private DeliveryStateCardBinding(@NonNull View rootView, @NonNull TextView textMoreProducts, @NonNull View splitOrderBadge, @NonNull TextView textProductTitle, @NonNull DeliveryProgressBinding deliveryProgress, @NonNull TextView textStatus, @NonNull TextView textStatusSubtitle, @NonNull ImageView imageProduct) {
    this.rootView = rootView;
    this.textMoreProducts = textMoreProducts;
    this.splitOrderBadge = splitOrderBadge;
    this.textProductTitle = textProductTitle;
    this.deliveryProgress = deliveryProgress;
    this.textStatus = textStatus;
    this.textStatusSubtitle = textStatusSubtitle;
    this.imageProduct = imageProduct;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryStateCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryStateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the card itself as the root for bind; attaching happens by
    // addView afterwards.
    View root = inflater.inflate(R.layout.delivery_state_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryStateCardBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the failed lookup's id, which the exception below turns into a
    // resource name.
    missingId: {
      id = R.id.textMoreProducts;
      TextView textMoreProducts = ViewBindings.findChildViewById(rootView, id);
      if (textMoreProducts == null) {
        break missingId;
      }

      id = R.id.splitOrderBadge;
      View splitOrderBadge = ViewBindings.findChildViewById(rootView, id);
      if (splitOrderBadge == null) {
        break missingId;
      }

      id = R.id.textProductTitle;
      TextView textProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductTitle == null) {
        break missingId;
      }

      // The strip is first found here as a plain view under this card's id.
      id = R.id.deliveryProgress;
      View deliveryProgressView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryProgressView == null) {
        break missingId;
      }
      // Binding the strip runs its own lookups. If one of its icons or lines is absent, that call
      // throws with the inner view's id rather than this card's.
      DeliveryProgressBinding deliveryProgress = DeliveryProgressBinding.bind(deliveryProgressView);

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textStatusSubtitle;
      TextView textStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textStatusSubtitle == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      return new DeliveryStateCardBinding(rootView, textMoreProducts, splitOrderBadge, textProductTitle, deliveryProgress, textStatus, textStatusSubtitle, imageProduct);
    }
    // The message names the first absent view in lookup order, for example textStatus when both
    // textStatus and imageProduct are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
