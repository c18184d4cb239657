/*
 * Binds the feedback banner layout: a message text view and a LinearLayout container. Both inflate
 * overloads create R.layout.view_feedback_banner and hand the root to bind; the single-argument
 * one passes no parent and leaves the root detached. bind returns a binding only when both views
 * are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class ViewFeedbackBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvFeedbackMessage;

  @NonNull
  public final LinearLayout feedbackBannerContainer;

  private ViewFeedbackBannerBinding(@NonNull View rootView, @NonNull TextView tvFeedbackMessage, @NonNull LinearLayout feedbackBannerContainer) {
    this.rootView = rootView;
    this.tvFeedbackMessage = tvFeedbackMessage;
    this.feedbackBannerContainer = feedbackBannerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedbackBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feedback_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedbackBannerBinding bind(@NonNull View rootView) {
    int id;
    // The message view is looked up first; if it is absent, the container is never searched and
    // the exception names R.id.tvFeedbackMessage.
    missingId: {
      id = R.id.tvFeedbackMessage;
      TextView tvFeedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackMessage == null) {
        break missingId;
      }

      id = R.id.feedbackBannerContainer;
      LinearLayout feedbackBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBannerContainer == null) {
        break missingId;
      }

      return new ViewFeedbackBannerBinding(rootView, tvFeedbackMessage, feedbackBannerContainer);
    }
    // getResourceName resolves the int id held in id into its resource name for the message; the
    // NullPointerException propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
