/*
 * Binds the three required children of a FrameLayout root so callers can use them without lookups.
 * The only entry point is bind, which resolves each ID in turn and builds the instance, or throws
 * naming the first missing ID. There is no inflate method, so the view tree must already exist.
 */
package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for layout_in_app_feedback_floating, the feedback card at the bottom of the home
 * tab.
 */
public final class LayoutInAppFeedbackFloatingBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, stored after a cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout layoutInAppFeedbackFloatingCardId;

  @NonNull
  public final ImageView tabBottomView;

  private LayoutInAppFeedbackFloatingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout layoutInAppFeedbackFloatingCardId,
      @NonNull ImageView tabBottomView) {
    this.rootView = rootView;
    this.container = container;
    this.layoutInAppFeedbackFloatingCardId = layoutInAppFeedbackFloatingCardId;
    this.tabBottomView = tabBottomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a FrameLayout, or the cast at the return throws ClassCastException. That cast
   * comes only after all three lookups succeed, so a missing child is reported before a wrong root
   * type.
   */
  @NonNull
  public static LayoutInAppFeedbackFloatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_in_app_feedback_floating_card_id;
      LinearLayout layoutInAppFeedbackFloatingCardId = ViewBindings.findChildViewById(rootView, id);
      if (layoutInAppFeedbackFloatingCardId == null) {
        break missingId;
      }

      id = R.id.tab_bottom_view;
      ImageView tabBottomView = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomView == null) {
        break missingId;
      }

      return new LayoutInAppFeedbackFloatingBinding((FrameLayout) rootView, container,
          layoutInAppFeedbackFloatingCardId, tabBottomView);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
