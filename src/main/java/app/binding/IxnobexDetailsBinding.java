/*
 * Binds a LinearLayout-rooted layout that combines an IxnobexNameLayout, six text views and an
 * included price row. bind checks each child in a fixed order and throws a NullPointerException
 * naming the first missing one. The price row is located as a plain View and then handed to
 * PriceRowBinding.bind, whose result is stored as a nested binding rather than as a view. The root
 * is cast only once every child has been found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout;

public final class IxnobexDetailsBinding
  implements ViewBinding
{
  @NonNull
  public final TextView discountText;
  
  @NonNull
  public final TextView extraText;
  
  @NonNull
  public final TextView footerText;
  
  @NonNull
  public final TextView labelText;
  
  @NonNull
  public final IxnobexNameLayout nameLayout;
  
  /**
   * A nested binding, not a view; the price row's own views are reached through its fields.
   */
  @NonNull
  public final PriceRowBinding priceRow;
  
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final TextView totalText;
  
  @NonNull
  public final TextView valueText;
  
  private IxnobexDetailsBinding(@NonNull LinearLayout rootView, @NonNull IxnobexNameLayout nameLayout, @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView extraText, @NonNull PriceRowBinding priceRow, @NonNull TextView totalText, @NonNull TextView discountText, @NonNull TextView footerText)
  {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.extraText = extraText;
    this.priceRow = priceRow;
    this.totalText = totalText;
    this.discountText = discountText;
    this.footerText = footerText;
  }
  
  @NonNull
  public static IxnobexDetailsBinding bind(@NonNull View view)
  {
    // Looked up under the same ID that IxnobexNameBinding uses for its name layout.
    IxnobexNameLayout nameLayout = (IxnobexNameLayout)ViewBindings.findChildViewById(view, 2131361921);
    if (nameLayout == null)
    {
        String resourceName = view.getResources().getResourceName(2131361921);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    TextView labelText = (TextView)ViewBindings.findChildViewById(view, 2131363458);
    if (labelText == null)
    {
        String resourceName = view.getResources().getResourceName(2131363458);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    TextView valueText = (TextView)ViewBindings.findChildViewById(view, 2131363466);
    if (valueText == null)
    {
        String resourceName = view.getResources().getResourceName(2131363466);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    TextView extraText = (TextView)ViewBindings.findChildViewById(view, 2131363467);
    if (extraText == null)
    {
        String resourceName = view.getResources().getResourceName(2131363467);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Held as an untyped View here; it is passed on to PriceRowBinding.bind rather than cast.
    View priceRowView = ViewBindings.findChildViewById(view, 2131363468);
    if (priceRowView == null)
    {
        String resourceName = view.getResources().getResourceName(2131363468);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The price row is an included layout with its own binding
    PriceRowBinding priceRow = PriceRowBinding.bind(priceRowView);
    TextView totalText = (TextView)ViewBindings.findChildViewById(view, 2131363469);
    if (totalText == null)
    {
        String resourceName = view.getResources().getResourceName(2131363469);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    TextView discountText = (TextView)ViewBindings.findChildViewById(view, 2131363470);
    if (discountText == null)
    {
        String resourceName = view.getResources().getResourceName(2131363470);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    TextView footerText = (TextView)ViewBindings.findChildViewById(view, 2131363471);
    if (footerText == null)
    {
        String resourceName = view.getResources().getResourceName(2131363471);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The LinearLayout cast comes last, so a root of the wrong type is reported as a
    // ClassCastException only after all eight children have been found.
    return new IxnobexDetailsBinding((LinearLayout)view, nameLayout, labelText, valueText, extraText, priceRow, totalText, discountText, footerText);
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return rootView;
  }
}
