package app.binding;

import de.belvevel.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Typed references for a list layout with progress, empty, error and shimmer views under a
 * LinearLayout root. There is no inflate method, so callers inflate the layout themselves and pass
 * its root here.
 */
public final class ShimmerListBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView errorText;

  private ShimmerListBinding4(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView emptyText, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in field order and only the first missing one is reported. A layout lacking
   * both emptyText and errorText fails naming emptyText.
   */
  @NonNull
  public static ShimmerListBinding4 bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Any other root type fails here with ClassCastException.
      return new ShimmerListBinding4((LinearLayout) rootView, progressBar, emptyText, recyclerView,
          shimmerLayout, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
