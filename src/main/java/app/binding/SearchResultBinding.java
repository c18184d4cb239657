/*
 * Builds one object holding every view a search results screen uses, rooted in a SearchResultView.
 * It covers plain views such as the results list, progress bar, empty-state view and app bar, plus
 * nested bindings for included sub-layouts. bind looks each child up by id in turn. When a child
 * is an include, bind passes that view to the included type's own bind at once, so any exception
 * from there interrupts the outer lookups at that point. The early ids are numeric literals and
 * the later ones R.id constants, but both take the same path, and a missing outer view ends in one
 * NullPointerException naming its id.
 */
package app.binding;

import de.belvevel.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.belvevel.lib.presentation.common.emptystate.EmptyStateView;
import de.belvevel.lib.presentation.search.searchresult.SearchResultView;

/**
 * Binds a SearchResultView root with twenty-nine children. Five of them are included layouts exposed
 * as their own bindings: contentListLayout (whose root is also exposed as contentLayout),
 * headerButtons, searchInfo, footerBinding and chipBinding.
 */
public final class SearchResultBinding implements ViewBinding {
  @NonNull
  private final SearchResultView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * contentLayout is the raw view found by id; contentListLayout was created by binding this same
   * view.
   */
  @NonNull
  public final View contentLayout;

  @NonNull
  public final ContentListLayoutBinding contentListLayout;

  /**
   * HeaderButtonsBinding.bind is given the included view, so this binding's getRoot() and its
   * linearLayout field are both that view.
   */
  @NonNull
  public final HeaderButtonsBinding headerButtons;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final TextView resultsCount;

  @NonNull
  public final LinearLayout resultsParentLayout;

  @NonNull
  public final ConstraintLayout resultsHeaderLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final SearchInfoBinding searchInfo;

  /**
   * divider is typed as plain View, so any widget class found under its id is accepted; only its
   * absence fails.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * footerBinding and chipBinding come from their own bind methods applied to views found by id,
   * in the same way as searchInfo.
   */
  @NonNull
  public final SearchResultFooterBinding footerBinding;

  @NonNull
  public final SearchResultChipBinding chipBinding;

  /**
   * Takes the references in field declaration order after the root. Many parameters share a type,
   * so the compiler catches a misordered argument only when the types differ; bind's call must
   * keep this exact order.
   */
  private SearchResultBinding(@NonNull SearchResultView rootView, @NonNull Barrier barrier,
      @NonNull LinearLayout headerLayout, @NonNull View contentLayout,
      @NonNull ContentListLayoutBinding contentListLayout,
      @NonNull HeaderButtonsBinding headerButtons, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView resultsList, @NonNull TextView resultsCount,
      @NonNull LinearLayout resultsParentLayout, @NonNull ConstraintLayout resultsHeaderLayout,
      @NonNull TextView headerText, @NonNull LinearLayout actionsLayout,
      @NonNull ImageView startIcon, @NonNull ImageView endIcon, @NonNull TextView infoText,
      @NonNull SearchInfoBinding searchInfo, @NonNull View divider,
      @NonNull EmptyStateView emptyStateView, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout filterLayout,
      @NonNull TextView labelText, @NonNull TextView summaryText, @NonNull TextView noResultsText,
      @NonNull ImageView iconImage, @NonNull ImageView arrowImage, @NonNull LinearLayout emptyLayout,
      @NonNull SearchResultFooterBinding footerBinding, @NonNull SearchResultChipBinding chipBinding) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.contentListLayout = contentListLayout;
    this.headerButtons = headerButtons;
    this.progressBar = progressBar;
    this.resultsList = resultsList;
    this.resultsCount = resultsCount;
    this.resultsParentLayout = resultsParentLayout;
    this.resultsHeaderLayout = resultsHeaderLayout;
    this.headerText = headerText;
    this.actionsLayout = actionsLayout;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.infoText = infoText;
    this.searchInfo = searchInfo;
    this.divider = divider;
    this.emptyStateView = emptyStateView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.filterLayout = filterLayout;
    this.labelText = labelText;
    this.summaryText = summaryText;
    this.noResultsText = noResultsText;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.emptyLayout = emptyLayout;
    this.footerBinding = footerBinding;
    this.chipBinding = chipBinding;
  }

  @Override
  @NonNull
  public SearchResultView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the throw with id left on that lookup. For example, if the
    // barrier exists but headerLayout does not, id is 2131362344 and the message names that
    // resource.
    missingId: {
      id = 2131361932;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131362344;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362585;
      // Looked up as a plain View because it serves only as the root for
      // ContentListLayoutBinding.bind. The null check has to come before that call so the nested
      // bind, whose parameter is @NonNull, never receives null.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Runs right after the null check; an exception raised inside it stops bind before
      // headerButtons is looked up.
      ContentListLayoutBinding binding_contentLayout = ContentListLayoutBinding.bind(contentLayout);

      id = 2131362797;
      View headerButtons = ViewBindings.findChildViewById(rootView, id);
      if (headerButtons == null) {
        break missingId;
      }
      // HeaderButtonsBinding.bind casts this view to LinearLayout before its own lookups, so an
      // included root of another type throws ClassCastException here. A child missing inside the
      // include is reported with the inner id, not 2131362797.
      HeaderButtonsBinding binding_headerButtons = HeaderButtonsBinding.bind(headerButtons);

      id = 2131362893;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362931;
      // findChildViewById's generic result is cast to the local's type on assignment, so a view
      // with this id that is not a RecyclerView throws ClassCastException, not the missing-view
      // error.
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = 2131363031;
      TextView resultsCount = ViewBindings.findChildViewById(rootView, id);
      if (resultsCount == null) {
        break missingId;
      }

      id = 2131363033;
      LinearLayout resultsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsParentLayout == null) {
        break missingId;
      }

      id = 2131363034;
      ConstraintLayout resultsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsHeaderLayout == null) {
        break missingId;
      }

      id = 2131363035;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131363036;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = 2131363039;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = 2131363040;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = 2131363047;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131363147;
      View searchInfo = ViewBindings.findChildViewById(rootView, id);
      if (searchInfo == null) {
        break missingId;
      }
      // As with the other includes, only the included view's presence is checked here; its
      // contents are left to SearchInfoBinding.bind.
      SearchInfoBinding binding_searchInfo = SearchInfoBinding.bind(searchInfo);

      id = 2131363555;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363558;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = 2131363575;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // From here on the ids come from R.id constants instead of literals. The lookup and failure
      // handling are unchanged, and getResourceName still yields the name for the message.
      id = R.id.search_result_coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.search_result_filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.search_result_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.search_result_summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.search_result_no_results_text;
      TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.search_result_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.search_result_arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.search_result_empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.search_result_footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Called only after the footer view is confirmed non-null, like each nested bind in this
      // method.
      SearchResultFooterBinding binding_footer = SearchResultFooterBinding.bind(footer);

      id = R.id.search_result_chip;
      View chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }
      SearchResultChipBinding binding_chip = SearchResultChipBinding.bind(chip);

      // By this point all twenty-eight lookups and five nested binds have succeeded. contentLayout
      // goes in twice, as the raw view and as binding_contentLayout built from it. The root is
      // cast to SearchResultView only here.
      return new SearchResultBinding((SearchResultView) rootView, barrier, headerLayout,
          contentLayout, binding_contentLayout, binding_headerButtons, progressBar, resultsList, resultsCount,
          resultsParentLayout, resultsHeaderLayout, headerText, actionsLayout, startIcon, endIcon,
          infoText, binding_searchInfo, divider, emptyStateView, appBarLayout, coordinatorLayout,
          filterLayout, labelText, summaryText, noResultsText, iconImage, arrowImage, emptyLayout,
          binding_footer, binding_chip);
    }
    // Only a break reaches this line. An exception from a nested bind leaves the method directly
    // and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
