/*
 * Wraps an inflated list section whose root is a ConstraintLayout, holding typed references to its
 * icon, list, title and subtitle children. bind is the only way to build one. It checks each
 * required child by id in turn and either returns a fully populated binding or throws naming the
 * first absent id, so every public field is non-null once construction succeeds.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ListSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView icon, @NonNull RecyclerView list, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.list = list;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // layout is the same object as the root. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException before any child lookup runs.
      final ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ListSectionBinding((ConstraintLayout) rootView, layout, icon, list, title,
          subtitle);
    }
    // id still holds the value set just before the failed lookup. For example, it is R.id.title
    // when icon and list were found but title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
