/*
 * inflate builds the activity_maintenance layout and hands its root to bind, which looks up the
 * one required TextView and fails fast when it is absent.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of the activity_maintenance layout.
 */
public final class ActivityMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactTextAndAction;

  private ActivityMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactTextAndAction) {
    this.rootView = rootView;
    this.contactTextAndAction = contactTextAndAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root; attaching through inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    int id = R.id.contact_text_and_action;
    TextView contactTextAndAction = ViewBindings.findChildViewById(rootView, id);
    if (contactTextAndAction == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message names the missing id by its resource name, in the form
      // package:id/contact_text_and_action.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new ActivityMaintenanceBinding((LinearLayout) rootView, contactTextAndAction);
  }
}
