/*
 * Creates and binds the feedback_banner2 layout: inflate builds the view tree and passes its root
 * to bind, which finds the text and background children by id and stops with a
 * NullPointerException naming the first id not found. The returned binding keeps the root and both
 * children for direct access.
 */
package app.binding;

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

public final class FeedbackBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final LinearLayout feedbackBackground;

  private FeedbackBannerBinding(@NonNull View rootView, @NonNull TextView feedbackText, @NonNull LinearLayout feedbackBackground) {
    this.rootView = rootView;
    this.feedbackText = feedbackText;
    this.feedbackBackground = feedbackBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attachment happens
    // separately below. When attachToParent is true, parent must be non-null since addView is
    // called on it.
    View root = inflater.inflate(R.layout.feedback_banner2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feedbackText;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.feedbackBackground;
      LinearLayout feedbackBackground = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBackground == null) {
        break missingId;
      }

      return new FeedbackBannerBinding(rootView, feedbackText, feedbackBackground);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
