/*
 * Binds the five text views of a reviews block under a given root. bind looks them up in a fixed
 * order (title, subtitle, rating, count, link), leaving at the first one absent; the error then
 * names that id and later ids are never checked. On success all five are exposed as final fields
 * next to the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class IncludedReviewsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView reviewsTitle;

  @NonNull
  public final TextView reviewsSubtitle;

  @NonNull
  public final TextView reviewsRating;

  @NonNull
  public final TextView reviewsCount;

  @NonNull
  public final TextView reviewsLink;

  private IncludedReviewsBinding(@NonNull View rootView, @NonNull TextView reviewsTitle, @NonNull TextView reviewsSubtitle, @NonNull TextView reviewsRating, @NonNull TextView reviewsCount, @NonNull TextView reviewsLink) {
    this.rootView = rootView;
    this.reviewsTitle = reviewsTitle;
    this.reviewsSubtitle = reviewsSubtitle;
    this.reviewsRating = reviewsRating;
    this.reviewsCount = reviewsCount;
    this.reviewsLink = reviewsLink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedReviewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so when a lookup returns null the break leaves id
      // pointing at the view that was missing; e.g. if only reviewsCount is absent, the message
      // names reviewsCount.
      id = R.id.reviewsTitle;
      TextView reviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewsTitle == null) {
        break missingId;
      }

      id = R.id.reviewsSubtitle;
      TextView reviewsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewsSubtitle == null) {
        break missingId;
      }

      id = R.id.reviewsRating;
      TextView reviewsRating = ViewBindings.findChildViewById(rootView, id);
      if (reviewsRating == null) {
        break missingId;
      }

      id = R.id.reviewsCount;
      TextView reviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCount == null) {
        break missingId;
      }

      id = R.id.reviewsLink;
      TextView reviewsLink = ViewBindings.findChildViewById(rootView, id);
      if (reviewsLink == null) {
        break missingId;
      }

      return new IncludedReviewsBinding(rootView, reviewsTitle, reviewsSubtitle, reviewsRating, reviewsCount, reviewsLink);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
