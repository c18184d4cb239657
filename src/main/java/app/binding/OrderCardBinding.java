/*
 * Binds a RelativeLayout-rooted card of thirteen child views and exposes them as public fields. It
 * looks up the same IDs as DetailCardBinding, in the same order, plus a CardView checked right
 * after the first button. bind nests one null check per child and keeps the ID being tried in a
 * local, so any miss falls through to a single throw naming that ID's resource. The root is cast
 * and the binding built only when every lookup succeeds.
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

public final class OrderCardBinding
  implements ViewBinding
{
  @NonNull
  public final Button actionButton;
  
  @NonNull
  public final Button button;
  
  /**
   * Unlike rootView, which is the RelativeLayout passed to bind, this is a child CardView found by
   * ID inside it.
   */
  @NonNull
  public final CardView card;
  
  @NonNull
  public final LinearLayout detailsRow;
  
  @NonNull
  public final ImageView icon;
  
  @NonNull
  public final ImageView image;
  
  @NonNull
  public final LinearLayout infoRow;
  
  @NonNull
  public final TextView priceText;
  
  @NonNull
  private final RelativeLayout rootView;
  
  @NonNull
  public final TextView statusText;
  
  @NonNull
  public final TextView subtitleText;
  
  @NonNull
  public final TextView titleText;
  
  @NonNull
  public final TextView totalText;
  
  @NonNull
  public final TextView quantityText;
  
  private OrderCardBinding(@NonNull RelativeLayout rootView, @NonNull Button button, @NonNull CardView card, @NonNull ImageView icon, @NonNull ImageView image, @NonNull LinearLayout detailsRow, @NonNull LinearLayout infoRow, @NonNull Button actionButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView quantityText, @NonNull TextView statusText, @NonNull TextView totalText)
  {
    this.rootView = rootView;
    this.button = button;
    this.card = card;
    this.icon = icon;
    this.image = image;
    this.detailsRow = detailsRow;
    this.infoRow = infoRow;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.statusText = statusText;
    this.totalText = totalText;
  }
  
  @NonNull
  public static OrderCardBinding bind(@NonNull View view)
  {
    // ID of the view being looked up, reported if it is missing
    int i = 2131362006;
    Button button = (Button)ViewBindings.findChildViewById(view, 2131362006);
    if (button != null)
    {
      // Example: if the button is found but the card is not, i stays 2131362025 and the exception
      // names the card's resource; the later IDs are never tried.
      i = 2131362025;
      CardView card = (CardView)ViewBindings.findChildViewById(view, 2131362025);
      if (card != null)
      {
        i = 2131362526;
        ImageView icon = (ImageView)ViewBindings.findChildViewById(view, 2131362526);
        if (icon != null)
        {
          i = 2131362527;
          ImageView image = (ImageView)ViewBindings.findChildViewById(view, 2131362527);
          if (image != null)
          {
            i = 2131362612;
            LinearLayout detailsRow = (LinearLayout)ViewBindings.findChildViewById(view, 2131362612);
            if (detailsRow != null)
            {
              i = 2131362624;
              LinearLayout infoRow = (LinearLayout)ViewBindings.findChildViewById(view, 2131362624);
              if (infoRow != null)
              {
                i = 2131363183;
                Button actionButton = (Button)ViewBindings.findChildViewById(view, 2131363183);
                if (actionButton != null)
                {
                  i = 2131363280;
                  TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131363280);
                  if (titleText != null)
                  {
                    i = 2131363281;
                    TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, 2131363281);
                    if (subtitleText != null)
                    {
                      i = 2131363282;
                      TextView priceText = (TextView)ViewBindings.findChildViewById(view, 2131363282);
                      if (priceText != null)
                      {
                        i = 2131363283;
                        TextView quantityText = (TextView)ViewBindings.findChildViewById(view, 2131363283);
                        if (quantityText != null)
                        {
                          i = 2131363315;
                          TextView statusText = (TextView)ViewBindings.findChildViewById(view, 2131363315);
                          if (statusText != null)
                          {
                            i = 2131363356;
                            TextView totalText = (TextView)ViewBindings.findChildViewById(view, 2131363356);
                            if (totalText != null) {
                              // Arguments follow the constructor's parameter order, not the field
                              // declaration order; the card goes third, after the button.
                              return new OrderCardBinding((RelativeLayout)view, button, card, icon, image, detailsRow, infoRow, actionButton, titleText, subtitleText, priceText, quantityText, statusText, totalText);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Control reaches here from any failed check. getResourceName throws
    // Resources.NotFoundException if i is not a known resource ID, which replaces the intended
    // message.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public RelativeLayout getRoot()
  {
    return rootView;
  }
}
