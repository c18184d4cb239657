/*
 * Binds a LinearLayout holding an IxnobexNameLayout and a SwitchCompat. bind checks the name
 * layout first and the switch second, throwing a NullPointerException that names the first missing
 * one. The root is cast after both lookups and stored twice, as the private root and the public
 * container.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout;

public final class IxnobexSwitchBinding
  implements ViewBinding
{
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final LinearLayout container;
  
  @NonNull
  public final IxnobexNameLayout nameLayout;
  
  @NonNull
  public final SwitchCompat switchView;
  
  /**
   * Parameter order differs from field declaration order: the root comes first and comes again
   * last as container.
   */
  private IxnobexSwitchBinding(@NonNull LinearLayout rootView, @NonNull IxnobexNameLayout nameLayout, @NonNull SwitchCompat switchView, @NonNull LinearLayout container)
  {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.switchView = switchView;
    this.container = container;
  }
  
  @NonNull
  public static IxnobexSwitchBinding bind(@NonNull View view)
  {
    IxnobexNameLayout nameLayout = (IxnobexNameLayout)ViewBindings.findChildViewById(view, 2131361917);
    if (nameLayout == null)
    {
        String resourceName = view.getResources().getResourceName(2131361917);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    SwitchCompat switchView = (SwitchCompat)ViewBindings.findChildViewById(view, 2131361922);
    if (switchView == null)
    {
        String resourceName = view.getResources().getResourceName(2131361922);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Cast only after both children are found, so a missing child is reported before a wrong root
    // type.
    LinearLayout rootLayout = (LinearLayout)view;
    return new IxnobexSwitchBinding(rootLayout, nameLayout, switchView, rootLayout);
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return rootView;
  }
}
