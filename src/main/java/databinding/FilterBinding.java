/*
 * Inflates or binds a filter screen made of two nested sections, a show-results button and two
 * RecyclerViews. bind looks up each child under the root, and for the two sections hands the found
 * view to that section's own bind, so the result holds child bindings rather than raw views. A
 * missing view at either level ends in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class FilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Built by CategorySectionBinding.bind from the view with the categorySection ID, so its own
   * three children were already checked when this binding exists.
   */
  @NonNull
  public final CategorySectionBinding categorySection;

  @NonNull
  public final ResetSectionBinding resetSection;

  @NonNull
  public final Button showResultsButton;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final RecyclerView priceRecyclerView;

  private FilterBinding(@NonNull View rootView, @NonNull CategorySectionBinding categorySection, @NonNull ResetSectionBinding resetSection, @NonNull Button showResultsButton, @NonNull RecyclerView resultsRecyclerView, @NonNull RecyclerView priceRecyclerView) {
    this.rootView = rootView;
    this.categorySection = categorySection;
    this.resetSection = resetSection;
    this.showResultsButton = showResultsButton;
    this.resultsRecyclerView = resultsRecyclerView;
    this.priceRecyclerView = priceRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attachToRoot false keeps the return value
    // as the layout root that bind expects.
    View root = inflater.inflate(R.layout.filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categorySection;
      View categorySectionView = ViewBindings.findChildViewById(rootView, id);
      if (categorySectionView == null) {
        break missingId;
      }
      // This nested bind runs before resetSection and later IDs are checked; if the section lacks,
      // say, clearAllButton, its exception propagates from here and names that inner ID, not one
      // from this method.
      CategorySectionBinding categorySection = CategorySectionBinding.bind(categorySectionView);

      id = R.id.resetSection;
      View resetSectionView = ViewBindings.findChildViewById(rootView, id);
      if (resetSectionView == null) {
        break missingId;
      }
      ResetSectionBinding resetSection = ResetSectionBinding.bind(resetSectionView);

      id = R.id.showResultsButton;
      Button showResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (showResultsButton == null) {
        break missingId;
      }

      id = R.id.resultsRecyclerView;
      RecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.priceRecyclerView;
      RecyclerView priceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (priceRecyclerView == null) {
        break missingId;
      }

      return new FilterBinding(rootView, categorySection, resetSection, showResultsButton, resultsRecyclerView, priceRecyclerView);
    }
    // Only failures found in this method reach here, so id names one of the five direct children,
    // e.g. showResultsButton when both sections bound but that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
