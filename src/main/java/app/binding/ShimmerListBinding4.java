/*
 * Binds a LinearLayout list section holding a progress bar, a shimmer placeholder, a RecyclerView,
 * empty and error texts, and a TextView under R.id.magazine_view_all. bind resolves the six ids in
 * a fixed order. It returns the binding only when all six are present, and otherwise throws
 * NullPointerException with the resource name of the first one missing.
 */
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

public final class ShimmerListBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names carry a magazine prefix but most ids are generic. magazineProgressBar comes from
   * R.id.progressBar, rvMagazine from R.id.recyclerView and shimmerMagazine from
   * R.id.shimmerLayout. Only magazineViewAll uses a magazine id.
   */
  @NonNull
  public final ProgressBar magazineProgressBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView rvMagazine;

  @NonNull
  public final ShimmerFrameLayout shimmerMagazine;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView magazineViewAll;

  private ShimmerListBinding4(@NonNull LinearLayout rootView, @NonNull ProgressBar magazineProgressBar,
      @NonNull TextView emptyText, @NonNull RecyclerView rvMagazine,
      @NonNull ShimmerFrameLayout shimmerMagazine, @NonNull TextView errorText,
      @NonNull TextView magazineViewAll) {
    this.rootView = rootView;
    this.magazineProgressBar = magazineProgressBar;
    this.emptyText = emptyText;
    this.rvMagazine = rvMagazine;
    this.shimmerMagazine = shimmerMagazine;
    this.errorText = errorText;
    this.magazineViewAll = magazineViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding4 bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Example: with R.id.progressBar and R.id.errorText both absent, only R.id.progressBar is
      // reported, because the first failure ends the search.
      id = R.id.progressBar;
      ProgressBar magazineProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (magazineProgressBar == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView rvMagazine = ViewBindings.findChildViewById(rootView, id);
      if (rvMagazine == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerMagazine = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMagazine == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The one snake_case id among these lookups. Renaming it in the layout also requires
      // changing it here, or bind throws for it.
      id = R.id.magazine_view_all;
      TextView magazineViewAll = ViewBindings.findChildViewById(rootView, id);
      if (magazineViewAll == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another type throws ClassCastException after all
      // six children were found.
      return new ShimmerListBinding4((LinearLayout) rootView, magazineProgressBar, emptyText, rvMagazine,
          shimmerMagazine, errorText, magazineViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
