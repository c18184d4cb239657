/*
 * Wraps an existing FrameLayout root and its three required children so callers reach them by
 * field. bind looks up container, description_text and layout_refer_friend_floating_card_id in
 * that order. It stops at the first one that is absent and throws with its resource name;
 * otherwise it casts the root and returns a filled instance.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for layout_refer_friend_floating, the refer-a-friend card at the bottom of the home
 * tab.
 */
public final class LayoutReferFriendFloatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout layoutReferFriendFloatingCardId;

  private LayoutReferFriendFloatingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView descriptionText,
      @NonNull LinearLayout layoutReferFriendFloatingCardId) {
    this.rootView = rootView;
    this.container = container;
    this.descriptionText = descriptionText;
    this.layoutReferFriendFloatingCardId = layoutReferFriendFloatingCardId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides which ID is reported: with both description_text and the card missing,
   * only description_text appears in the message. A root that is not a FrameLayout fails at the
   * cast after the lookups.
   */
  @NonNull
  public static LayoutReferFriendFloatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.layout_refer_friend_floating_card_id;
      LinearLayout layoutReferFriendFloatingCardId = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferFriendFloatingCardId == null) {
        break missingId;
      }

      return new LayoutReferFriendFloatingBinding((FrameLayout) rootView, container,
          descriptionText, layoutReferFriendFloatingCardId);
    }
    // Only reached through a break, so id is the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
