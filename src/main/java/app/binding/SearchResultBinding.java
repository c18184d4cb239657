package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.belvevel.lib.presentation.common.emptystate.EmptyStateView;
import de.belvevel.lib.presentation.search.searchresult.SearchResultView;

/**
 * Binds a SearchResultView root with nineteen children. Three of them are included layouts exposed
 * as their own bindings: contentLayout, headerButtons and searchInfo.
 */
public final class SearchResultBinding implements ViewBinding {
  @NonNull
  private final SearchResultView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ContentListLayoutBinding contentLayout;

  @NonNull
  public final HeaderButtonsBinding headerButtons;

  @NonNull
  public final ProgressBar progreesBar;

  @NonNull
  public final RecyclerView resultList;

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

  @NonNull
  public final View divider;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Arguments are positional and many share a type (several TextViews, LinearLayouts and
   * ImageViews). A reordering here or in bind still compiles but wires the wrong view.
   */
  private SearchResultBinding(@NonNull SearchResultView rootView, @NonNull Barrier barrier,
      @NonNull LinearLayout headerLayout, @NonNull ContentListLayoutBinding contentLayout,
      @NonNull HeaderButtonsBinding headerButtons, @NonNull ProgressBar progreesBar,
      @NonNull RecyclerView resultList, @NonNull TextView resultsCount,
      @NonNull LinearLayout resultsParentLayout, @NonNull ConstraintLayout resultsHeaderLayout,
      @NonNull TextView headerText, @NonNull LinearLayout actionsLayout,
      @NonNull ImageView startIcon, @NonNull ImageView endIcon, @NonNull TextView infoText,
      @NonNull SearchInfoBinding searchInfo, @NonNull View divider,
      @NonNull EmptyStateView emptyStateView, @NonNull AppBarLayout appBarLayout) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.headerButtons = headerButtons;
    this.progreesBar = progreesBar;
    this.resultList = resultList;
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
  }

  @Override
  @NonNull
  public SearchResultView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // Must be assigned before every break, since the error path reads it. Java's
    // definite-assignment check enforces this for any new lookup.
    int id;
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
      // Looked up as a plain View because the included layout is bound by its own class in the
      // next step.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException, naming the missing ID inside the
      // included layout, before any later sibling lookup runs.
      ContentListLayoutBinding binding_contentLayout = ContentListLayoutBinding.bind(contentLayout);

      id = 2131362797;
      View headerButtons = ViewBindings.findChildViewById(rootView, id);
      if (headerButtons == null) {
        break missingId;
      }
      // HeaderButtonsBinding.bind casts this view to LinearLayout, so the included layout's root
      // must be one.
      HeaderButtonsBinding binding_headerButtons = HeaderButtonsBinding.bind(headerButtons);

      id = 2131362893;
      ProgressBar progreesBar = ViewBindings.findChildViewById(rootView, id);
      if (progreesBar == null) {
        break missingId;
      }

      id = 2131362931;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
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
      // Same pattern as the other includes: a failure inside searchInfo surfaces here, not at the
      // outer error path.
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

      // Only reached when every lookup and nested bind succeeded. The cast to SearchResultView is
      // the last check.
      return new SearchResultBinding((SearchResultView) rootView, barrier, headerLayout,
          binding_contentLayout, binding_headerButtons, progreesBar, resultList, resultsCount,
          resultsParentLayout, resultsHeaderLayout, headerText, actionsLayout, startIcon, endIcon,
          infoText, binding_searchInfo, divider, emptyStateView, appBarLayout);
    }
    // getResourceName turns the ID into a readable resource name for the message. It throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
