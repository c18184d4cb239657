/*
 * Binds a RelativeLayout-rooted row of twelve child views (two buttons, two images, two linear
 * layouts and six text views) and exposes them as public fields. bind walks the children in a
 * fixed order through nested null checks, recording in a local the ID it is about to look up. The
 * first miss drops out of the nesting to one shared throw that names that ID's resource. Only when
 * all twelve are found does it cast the root and call the private constructor, so a partial
 * binding is never returned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailCardBinding
  implements ViewBinding
{
  @NonNull
  public final Button actionButton;
  
  @NonNull
  public final Button button;
  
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
  
  /**
   * The only private field; it is read through getRoot, which the ViewBinding interface requires.
   */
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
  
  private DetailCardBinding(@NonNull RelativeLayout rootView, @NonNull Button button, @NonNull ImageView icon, @NonNull ImageView image, @NonNull LinearLayout detailsRow, @NonNull LinearLayout infoRow, @NonNull Button actionButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView quantityText, @NonNull TextView statusText, @NonNull TextView totalText)
  {
    this.rootView = rootView;
    this.button = button;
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
  public static DetailCardBinding bind(@NonNull View view)
  {
    // ID of the view being looked up, reported if it is missing
    int i = 2131362006;
    Button button = (Button)ViewBindings.findChildViewById(view, 2131362006);
    if (button != null)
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
                            // The RelativeLayout cast happens only here, after every child is
                            // found. A root of another type therefore surfaces as a
                            // ClassCastException rather than a missing-view error, and only when
                            // all children exist.
                            return new DetailCardBinding((RelativeLayout)view, button, icon, image, detailsRow, infoRow, actionButton, titleText, subtitleText, priceText, quantityText, statusText, totalText);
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
    // Reached only when some lookup returned null. getResourceName turns the numeric ID into its
    // resource name for the message, and throws Resources.NotFoundException if the ID is not among
    // the app's resources.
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
