/*
 * Inflates or binds the scroll_buttons layout, a NestedScrollView holding a confirm button, a
 * cancel button and a message TextView. Both inflate forms end in bind. bind looks up the three
 * ids in order and either returns the binding or throws NullPointerException naming the first
 * missing id. The one-argument inflate leaves the root unattached.
 */
package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollButtonsBinding implements ViewBinding {
  /**
   * Written with the fully qualified NestedScrollView name, while bind casts with the imported
   * simple name. Both name the same class.
   */
  @NonNull
  private final androidx.core.widget.NestedScrollView rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView messageText;

  private ScrollButtonsBinding(@NonNull androidx.core.widget.NestedScrollView rootView,
      @NonNull Button confirmButton, @NonNull Button cancelButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public androidx.core.widget.NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the scroll view itself rather than parent. The root is attached
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.scroll_buttons, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Example: if confirmButton is present but cancelButton is not, id is left at
      // R.id.cancelButton and messageText is never searched.
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root. Another root type throws ClassCastException
      // after all three lookups succeeded.
      return new ScrollButtonsBinding((NestedScrollView) rootView, confirmButton, cancelButton,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
