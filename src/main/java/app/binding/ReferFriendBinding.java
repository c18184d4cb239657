/*
 * Gives field access to the nine required views of the refer_friend layout: two LinearLayouts, six
 * TextViews and a close button. inflate creates the tree from R.layout.refer_friend and passes its
 * root to bind. bind finds each view by ID in a fixed order and builds the instance only when none
 * is missing; otherwise it throws with the first missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class ReferFriendBinding implements ViewBinding {
  /**
   * Root passed to bind, kept uncast as plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView shareText;

  /**
   * footerLayout and footerText are looked up separately by their own IDs, so each must be found
   * under the root on its own.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView linkText;

  private ReferFriendBinding(@NonNull View rootView, @NonNull TextView amountText, @NonNull TextView codeText, @NonNull TextView shareText, @NonNull LinearLayout footerLayout, @NonNull TextView titleText, @NonNull LinearLayout headerLayout, @NonNull TextView footerText, @NonNull Button closeButton, @NonNull TextView linkText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.codeText = codeText;
    this.shareText = shareText;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.footerText = footerText;
    this.closeButton = closeButton;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters, while passing false for attach keeps inflate returning
    // the layout root. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.refer_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: amountText, codeText, shareText, footerLayout, titleText,
   * headerLayout, footerText, closeButton, linkText. If only closeButton is absent, the first
   * seven succeed, the eighth breaks out, and linkText is never searched.
   */
  @NonNull
  public static ReferFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      return new ReferFriendBinding(rootView, amountText, codeText, shareText, footerLayout, titleText, headerLayout, footerText, closeButton, linkText);
    }
    // id still holds the failed lookup's ID, because every step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
