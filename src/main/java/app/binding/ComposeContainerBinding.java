/*
 * Inflates or binds a layout with a LinearLayout root that contains a ComposeView, and exposes
 * that ComposeView to callers. Both inflate overloads end in bind, which looks the ComposeView up
 * by id and throws a NullPointerException naming the id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView containerCompose;

  private ComposeContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView containerCompose) {
    this.rootView = rootView;
    this.containerCompose = containerCompose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to inflate with attachToRoot false, so it can supply layout params without
    // the root being added; adding is done by hand below. attachToParent true needs a non-null
    // parent, because parent.addView would otherwise throw NullPointerException.
    View root = inflater.inflate(2131558428, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing ComposeView throws while the root is already
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ComposeContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362185;
      ComposeView containerCompose = ViewBindings.findChildViewById(rootView, id);
      if (containerCompose == null) {
        break missingId;
      }

      return new ComposeContainerBinding((LinearLayout) rootView, containerCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
