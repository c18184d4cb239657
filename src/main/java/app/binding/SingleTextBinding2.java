/*
 * Wraps a layout whose root is a single TextView, exposing it both through getRoot and as the text
 * field. inflate builds it from a fixed layout resource and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding2
  implements ViewBinding
{
  @NonNull
  private final TextView rootView;
  
  @NonNull
  public final TextView text;
  
  private SingleTextBinding2(@NonNull TextView rootView, @NonNull TextView text)
  {
    this.rootView = rootView;
    this.text = text;
  }
  
  @NonNull
  public static SingleTextBinding2 bind(@NonNull View view)
  {
    // Casting null would succeed, so this check is what stops a binding with a null root; a root
    // that is not a TextView instead fails at the cast below.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is the text view itself
    TextView textView = (TextView)view;
    return new SingleTextBinding2(textView, textView);
  }
  
  @NonNull
  public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Inflated unattached; the addView below attaches it only on request.
    View view = inflater.inflate(2131558606, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
  
  @Override
  @NonNull
  public TextView getRoot()
  {
    return rootView;
  }
}
