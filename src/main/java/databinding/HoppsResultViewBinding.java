/*
 * Binds the hopps_result_view layout: mode buttons, a filter button, sorting and count texts, a
 * grid/list switch, a progress bar, the result RecyclerView and its container. It also binds a
 * nested empty-state section. Both inflate overloads feed bind, which checks fourteen ids in
 * declaration order and stops at the first absent one with a NullPointerException naming it. The
 * emptyView child is wrapped by EmptyViewBinding.bind before the constructor stores it, so callers
 * reach that section's own fields through this binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.belvevel.R;

public final class HoppsResultViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView gridModeButton;

  @NonNull
  public final ImageView listModeButton;

  @NonNull
  public final Button filterButton;

  /**
   * Typed as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View sorting;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Holds a binding object rather than a raw view. Its root is the child found under the emptyView
   * id.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final View viewEmptyState;

  @NonNull
  public final TextView sortingHeader;

  @NonNull
  public final SwitchCompat gridListSwitching;

  @NonNull
  public final TextView productsAmount;

  @NonNull
  public final TextView sortingText;

  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final ProgressBar progressBar;

  private HoppsResultViewBinding(@NonNull View rootView, @NonNull ImageView gridModeButton, @NonNull ImageView listModeButton, @NonNull Button filterButton, @NonNull View sorting, @NonNull RecyclerView recyclerview, @NonNull EmptyViewBinding emptyView, @NonNull LinearLayout resultsContainer, @NonNull View viewEmptyState, @NonNull TextView sortingHeader, @NonNull SwitchCompat gridListSwitching, @NonNull TextView productsAmount, @NonNull TextView sortingText, @NonNull TextView selectedCount, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.gridModeButton = gridModeButton;
    this.listModeButton = listModeButton;
    this.filterButton = filterButton;
    this.sorting = sorting;
    this.recyclerview = recyclerview;
    this.emptyView = emptyView;
    this.resultsContainer = resultsContainer;
    this.viewEmptyState = viewEmptyState;
    this.sortingHeader = sortingHeader;
    this.gridListSwitching = gridListSwitching;
    this.productsAmount = productsAmount;
    this.sortingText = sortingText;
    this.selectedCount = selectedCount;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HoppsResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoppsResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the explicit addView below is the only attaching step; parent
    // still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.hopps_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoppsResultViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when the block is left early it names the view that
    // failed. Views checked earlier were found and are simply dropped.
    missingId: {
      id = R.id.gridModeButton;
      ImageView gridModeButton = ViewBindings.findChildViewById(rootView, id);
      if (gridModeButton == null) {
        break missingId;
      }

      id = R.id.listModeButton;
      ImageView listModeButton = ViewBindings.findChildViewById(rootView, id);
      if (listModeButton == null) {
        break missingId;
      }

      id = R.id.filterButton;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.sorting;
      View sorting = ViewBindings.findChildViewById(rootView, id);
      if (sorting == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // The raw child is only checked for presence here. Its wrapper is built on the next step.
      View emptyViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewView == null) {
        break missingId;
      }
      // This call runs only after the null check above, so EmptyViewBinding.bind always gets a
      // non-null view.
      EmptyViewBinding emptyView = EmptyViewBinding.bind(emptyViewView);

      id = R.id.resultsContainer;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = R.id.viewEmptyState;
      View viewEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyState == null) {
        break missingId;
      }

      id = R.id.sortingHeader;
      TextView sortingHeader = ViewBindings.findChildViewById(rootView, id);
      if (sortingHeader == null) {
        break missingId;
      }

      id = R.id.gridListSwitching;
      SwitchCompat gridListSwitching = ViewBindings.findChildViewById(rootView, id);
      if (gridListSwitching == null) {
        break missingId;
      }

      id = R.id.productsAmount;
      TextView productsAmount = ViewBindings.findChildViewById(rootView, id);
      if (productsAmount == null) {
        break missingId;
      }

      id = R.id.sortingText;
      TextView sortingText = ViewBindings.findChildViewById(rootView, id);
      if (sortingText == null) {
        break missingId;
      }

      id = R.id.selectedCount;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new HoppsResultViewBinding(rootView, gridModeButton, listModeButton, filterButton, sorting, recyclerview, emptyView, resultsContainer, viewEmptyState, sortingHeader, gridListSwitching, productsAmount, sortingText, selectedCount, progressBar);
    }
    // If every view up to recyclerview is present but emptyView is missing, id holds the emptyView
    // id. The exception then ends with that resource name, and EmptyViewBinding.bind is never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
