/*
 * Binds the delivery progress strip: four step icons and the three lines between them. It has no
 * inflate. The delivery card bindings find this strip by id inside their own layouts and pass it
 * to bind, so both cards share these fields.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class DeliveryProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconDelivered;

  @NonNull
  public final ImageView iconDispatched;

  @NonNull
  public final ImageView iconOrderReceived;

  @NonNull
  public final ImageView iconOutForDelivery;

  @NonNull
  public final View lineDelivered;

  @NonNull
  public final View lineDispatched;

  @NonNull
  public final View lineOutForDelivery;

  /**
   * Takes already-resolved views; only bind calls it, after every lookup has succeeded.
   */
  private DeliveryProgressBinding(@NonNull View rootView, @NonNull ImageView iconDelivered, @NonNull ImageView iconDispatched, @NonNull ImageView iconOrderReceived, @NonNull ImageView iconOutForDelivery, @NonNull View lineDelivered, @NonNull View lineDispatched, @NonNull View lineOutForDelivery) {
    this.rootView = rootView;
    this.iconDelivered = iconDelivered;
    this.iconDispatched = iconDispatched;
    this.iconOrderReceived = iconOrderReceived;
    this.iconOutForDelivery = iconOutForDelivery;
    this.lineDelivered = lineDelivered;
    this.lineDispatched = lineDispatched;
    this.lineOutForDelivery = lineOutForDelivery;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, and the first one that finds nothing decides the exception. A
   * strip lacking both iconDelivered and lineDelivered reports iconDelivered.
   */
  @NonNull
  public static DeliveryProgressBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iconDelivered;
      ImageView iconDelivered = ViewBindings.findChildViewById(rootView, id);
      if (iconDelivered == null) {
        break missingId;
      }

      id = R.id.iconDispatched;
      ImageView iconDispatched = ViewBindings.findChildViewById(rootView, id);
      if (iconDispatched == null) {
        break missingId;
      }

      id = R.id.iconOrderReceived;
      ImageView iconOrderReceived = ViewBindings.findChildViewById(rootView, id);
      if (iconOrderReceived == null) {
        break missingId;
      }

      id = R.id.iconOutForDelivery;
      ImageView iconOutForDelivery = ViewBindings.findChildViewById(rootView, id);
      if (iconOutForDelivery == null) {
        break missingId;
      }

      // The lines are typed as plain View, so any view type carrying these ids binds.
      id = R.id.lineDelivered;
      View lineDelivered = ViewBindings.findChildViewById(rootView, id);
      if (lineDelivered == null) {
        break missingId;
      }

      id = R.id.lineDispatched;
      View lineDispatched = ViewBindings.findChildViewById(rootView, id);
      if (lineDispatched == null) {
        break missingId;
      }

      id = R.id.lineOutForDelivery;
      View lineOutForDelivery = ViewBindings.findChildViewById(rootView, id);
      if (lineOutForDelivery == null) {
        break missingId;
      }

      return new DeliveryProgressBinding(rootView, iconDelivered, iconDispatched, iconOrderReceived, iconOutForDelivery, lineDelivered, lineDispatched, lineOutForDelivery);
    }
    // The resource name of the failing id goes into the message, for example the entry for
    // lineDispatched when that line is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
