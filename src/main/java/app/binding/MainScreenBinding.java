package app.binding;

import de.belvevel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed references to 25 required views of main_screen. Three of them are includes exposed as
 * nested bindings: headerInclude, priceInclude and badgeInclude. bind fails if any one is absent.
 */
public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final HomeTabBottomBinding headerInclude;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerBinding priceInclude;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ListSectionBinding badgeInclude;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final View bottomDivider;

  private MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Barrier barrier, @NonNull View headerDivider,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ComposeView composeView,
      @NonNull ConstraintLayout contentLayout, @NonNull View separatorView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Guideline guideline,
      @NonNull HomeTabBottomBinding headerInclude, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView logoImage,
      @NonNull ImageView iconImage, @NonNull ImageView closeImage,
      @NonNull RecyclerBinding priceInclude, @NonNull LinearLayout actionsLayout,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout overlayFrame,
      @NonNull ListSectionBinding badgeInclude, @NonNull TextView counterText,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout footerLayout,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrier = barrier;
    this.headerDivider = headerDivider;
    this.loadingAnimation = loadingAnimation;
    this.composeView = composeView;
    this.contentLayout = contentLayout;
    this.separatorView = separatorView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.guideline = guideline;
    this.headerInclude = headerInclude;
    this.tabLayout = tabLayout;
    this.mainLayout = mainLayout;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.closeImage = closeImage;
    this.priceInclude = priceInclude;
    this.actionsLayout = actionsLayout;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.badgeInclude = badgeInclude;
    this.counterText = counterText;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params, and addView below attaches on request. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view. Each include is bound as soon
   * as it is found, so a failure inside one aborts before later views such as tabLayout are
   * checked, and its error names the inner id.
   */
  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.barrier;
      // Barrier and Guideline are required like any other view, so removing either from the layout
      // makes bind throw.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      // The lookup's result type is taken from the assignment. A view of another type under this
      // id throws ClassCastException here rather than reporting it as missing.
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // contentLayout, titleText, subtitleText, iconImage and progressBar come from
      // headerContentLayout, headerTitleText, headerSubtitleText, headerIconImage and
      // loadingProgressBar. Errors name these ids.
      id = R.id.headerContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.headerTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.headerSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      // The include is found by this id, so the included layout's root must carry headerInclude
      // for both this lookup and the nested bind to succeed.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      HomeTabBottomBinding binding_headerInclude = HomeTabBottomBinding.bind(headerInclude);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // There is no lookup here because the root is this field, so id keeps the tabLayout value. A
      // root that is not a ConstraintLayout throws ClassCastException at this point, before any
      // later view is checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.headerIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.priceInclude;
      View priceInclude = ViewBindings.findChildViewById(rootView, id);
      if (priceInclude == null) {
        break missingId;
      }
      // The nested bind throws its own error for a missing inner view, so logoImage through
      // closeImage pass before that failure shows.
      RecyclerBinding binding_priceInclude = RecyclerBinding.bind(priceInclude);

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.badgeInclude;
      View badgeInclude = ViewBindings.findChildViewById(rootView, id);
      if (badgeInclude == null) {
        break missingId;
      }
      ListSectionBinding binding_badgeInclude = ListSectionBinding.bind(badgeInclude);

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new MainScreenBinding((ConstraintLayout) rootView, appBar, barrier, headerDivider,
          loadingAnimation, composeView, contentLayout, separatorView, titleText, subtitleText,
          guideline, binding_headerInclude, tabLayout, mainLayout, logoImage, iconImage, closeImage,
          binding_priceInclude, actionsLayout, contentFrame, overlayFrame, binding_badgeInclude,
          counterText, progressBar, footerLayout, bottomDivider);
    }
    // Reports the id of the first missing view in this layout. Errors from nested includes never
    // reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
