/*
 * Binds a LinearLayout containing a label and an IxnobexNameLayout. inflate creates it from a
 * fixed layout resource and delegates to bind, which throws a NullPointerException naming the
 * first missing child. The root is exposed both through getRoot and as the public container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout;

public final class IxnobexNameBinding
  implements ViewBinding
{
  @NonNull
  public final LinearLayout container;
  
  @NonNull
  public final TextView label;
  
  @NonNull
  public final IxnobexNameLayout nameLayout;
  
  @NonNull
  private final LinearLayout rootView;
  
  private IxnobexNameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView label, @NonNull IxnobexNameLayout nameLayout)
  {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.nameLayout = nameLayout;
  }
  
  @NonNull
  public static IxnobexNameBinding bind(@NonNull View view)
  {
    // Cast before the child lookups, so a root of the wrong type fails with a ClassCastException
    // even when both children would be found.
    LinearLayout rootLayout = (LinearLayout)view;
    TextView label = (TextView)ViewBindings.findChildViewById(view, 2131361919);
    if (label == null)
    {
        String resourceName = view.getResources().getResourceName(2131361919);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    IxnobexNameLayout nameLayout = (IxnobexNameLayout)ViewBindings.findChildViewById(view, 2131361921);
    if (nameLayout == null)
    {
        String resourceName = view.getResources().getResourceName(2131361921);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // rootLayout fills both the root slot and the container slot.
    return new IxnobexNameBinding(rootLayout, rootLayout, label, nameLayout);
  }
  
  @NonNull
  public static IxnobexNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Attaching is deferred to the addView below; passing parent here still lets the inflater
    // derive layout parameters from it.
    View view = inflater.inflate(2131558618, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return rootView;
  }
}
