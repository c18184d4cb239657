/*
 * Binds a LinearLayout holding a button and five text views, exposing the root both through
 * getRoot and as container. bind looks up each child in turn inside nested null checks, tracking
 * the ID being tried. The first miss falls out to one throw naming that resource, and the binding
 * is built only when all six children are found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryBinding
  implements ViewBinding
{
  @NonNull
  public final Button button;
  
  @NonNull
  public final LinearLayout container;
  
  @NonNull
  public final TextView priceText;
  
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final TextView subtitleText;
  
  @NonNull
  public final TextView titleText;
  
  @NonNull
  public final TextView totalText;
  
  @NonNull
  public final TextView quantityText;
  
  private SummaryBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView quantityText, @NonNull TextView totalText)
  {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.totalText = totalText;
  }
  
  @NonNull
  public static SummaryBinding bind(@NonNull View view)
  {
    // ID of the view being looked up, reported if it is missing
    int i = 2131361994;
    Button button = (Button)ViewBindings.findChildViewById(view, 2131361994);
    if (button != null)
    {
      // The root is cast once the button is known to exist and before the text views are looked
      // up. A wrong root type therefore fails with a ClassCastException only when the button is
      // present, and ahead of any missing text view.
      LinearLayout rootLayout = (LinearLayout)view;
      i = 2131363288;
      TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131363288);
      if (titleText != null)
      {
        i = 2131363292;
        TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, 2131363292);
        if (subtitleText != null)
        {
          i = 2131363289;
          TextView priceText = (TextView)ViewBindings.findChildViewById(view, 2131363289);
          if (priceText != null)
          {
            i = 2131363434;
            TextView quantityText = (TextView)ViewBindings.findChildViewById(view, 2131363434);
            if (quantityText != null)
            {
              i = 2131363432;
              TextView totalText = (TextView)ViewBindings.findChildViewById(view, 2131363432);
              if (totalText != null) {
                // rootLayout is passed as both the root and the container.
                return new SummaryBinding(rootLayout, button, rootLayout, titleText, subtitleText, priceText, quantityText, totalText);
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return rootView;
  }
}
